/*
 * Builds a profile diagnostics screen. ProfileDiagnosticsPage gets a ProfileTestViewModel, reads
 * its current state, writes that state to the debug log, and passes the state and the view model's
 * dependencies to ProfileDiagnosticsPageContent inside a full-screen Surface. ActionsDropdown
 * shows a labeled button that opens a menu of ProfileAction entries and runs the chosen entry's
 * action.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState
import com.weather.corgikit.sdui.utils.ConsentsDisplay
import com.weather.corgikit.sdui.utils.DiagnosticSection
import com.weather.corgikit.sdui.utils.EndpointDetailsDisplay
import com.weather.corgikit.sdui.utils.ProfileDetailsDisplay
import com.weather.corgikit.sdui.utils.SubscriptionDetailsDisplay
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger

/**
 * Log tag for the state debug line, used both in each adapter's filter check and in the adapter
 * call itself.
 */
const val TAG = "ProfileTestPage"

private const val promotionPartner = "spotify"

// START custom composable: row that opens action DROP DOWN
@Composable
private fun ActionsDropdown(actions: List<ProfileAction>) {
    // remember keeps the open flag across recompositions of this dropdown instance; the flag
    // starts at false again whenever the composable re-enters composition.
    val isDropDownOpen = remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            text = "Actions",
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The Box anchors the DropdownMenu to the button, so the menu opens at the button's
        // position rather than elsewhere on the page.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            OutlinedButton(
                onClick = {
                    isDropDownOpen.value = true
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label reflects the list size, so three actions read "Select Action (3
                    // available)"; an empty list reads 0 and opens a menu with no items.
                    LocalizedText(
                        text = "Select Action (${actions.size} available)",
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther
                    )
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = null,
                        tint = appColors.panther
                    )
                }
            }
            // The menu is shown only while the flag is true; a tap outside or a back press
            // triggers onDismissRequest, which closes it without running any action.
            DropdownMenu(
                expanded = isDropDownOpen.value,
                onDismissRequest = {
                    isDropDownOpen.value = false
                },
                modifier = Modifier.background(color = appColors.whale1)
            ) {
                // Items appear in list order, one per entry, so entries with duplicate labels show
                // up as separate rows.
                actions.forEach { action ->
                    // action selection dropdown item
                    DropdownMenuItem(
                        text = {
                            LocalizedText(
                                text = action.label,
                                style = AppTheme.typography.bodyMRegular,
                                color = appColors.panther
                            )
                        },
                        onClick = {
                            // close dropdown before running the action
                            isDropDownOpen.value = false
                            action.action.invoke()
                        }
                    )
                }
            }
        }
    }
}
// END custom composable: row that opens DROP DOWN


// START custom composable: page builds and combines all pieces including modals
@Composable
fun ProfileDiagnosticsPage() {
    // global state management
    val viewModel: ProfileTestViewModel = viewModel()
    // Reading .value makes this composable recompose whenever the state flow emits, so the log
    // block below runs on every such recomposition.
    val profileUiState = viewModel.state.collectAsState().value
    val logger = viewModel.logger
    val upsxLib = viewModel.upsxLib
    val emailCommunicationRepository = viewModel.emailCommunicationRepository
    val appStateRepository = viewModel.appStateRepository
    val applicationLifeCycleFlow = viewModel.applicationLifeCycleFlow

    // debug log to every adapter whose filter accepts the upsx meta tags
    val upsx = LoggingMetaTags.upsx
    // The any() check comes first so the message string is built only when at least one adapter
    // will accept it; the loop then checks each adapter again so that only accepting adapters
    // receive the line.
    if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
        val message = "collected profileUiState=$profileUiState"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, upsx)) {
                // The filter is checked with the upsx tags as given, but the adapter receives them
                // after distinct(), so a tag repeated in the set is passed only once.
                adapter.d(TAG, upsx.distinct(), message)
            }
        }
    }

    // safeContent insets pad the page away from system bars, display cutouts and the on-screen
    // keyboard, and fillMaxSize makes the background cover the whole window.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeContent),
        color = MaterialTheme.colorScheme.background
    ) {
        // The view model's dependencies are passed as separate arguments next to the view model
        // itself, so the content composable can reach them without going through the view model.
        ProfileDiagnosticsPageContent(
            profileUiState,
            upsxLib,
            emailCommunicationRepository,
            logger,
            appStateRepository,
            applicationLifeCycleFlow,
            viewModel
        )
    }
}

@Composable
private fun ProfileDiagnosticsPageContent(
    profileUiState: ProfileTestUiState,
    upsxLib: UpsxLib,
    emailCommunicationRepository: EmailCommunicationRepository,
    logger: Logger,
    appStateRepository: AppStateRepository,
    applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    viewModel: ProfileTestViewModel
) {
    // The details panel (Form.NONE) reads only from the state; the other forms' editors are not
    // written yet (ProfileDiagnosticsPage.2.kt), so they show nothing.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        if (profileUiState.form == Form.NONE) {
            ActionsDropdown(profileUiState.actions)
            Spacer(modifier = Modifier.height(8.dp))
            EndpointDetailsDisplay(
                endpointId = profileUiState.endpointId,
                deviceAddress = profileUiState.deviceAddress,
                userId = profileUiState.userId,
                userType = profileUiState.userType,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null gender is shown as an empty string.
            ProfileDetailsDisplay(
                firstName = profileUiState.firstName,
                email = profileUiState.emailAddress,
                gender = profileUiState.gender?.name ?: "",
                birthYear = profileUiState.birthYear,
            )
            Spacer(modifier = Modifier.height(8.dp))
            RoutinesDataDisplay(profileUiState.routinesCacheState)
            Spacer(modifier = Modifier.height(8.dp))
            // Each consent becomes one line purposeID=doesConsent (type), e.g. "7=true (T)".
            ConsentsDisplay(
                localConsents = profileUiState.localConsents.map { "${it.purposeID}=${it.doesConsent} (${it.type})" },
                remoteConsents = profileUiState.remoteConsents.map { "${it.purposeID}=${it.doesConsent} (${it.type})" },
            )
            Spacer(modifier = Modifier.height(8.dp))
            SubscriptionDetailsDisplay(profileUiState.profileSubDisplayString())
        }
    }
}
// END custom composable: page builds and combines all pieces including modals

/**
 * Wraps the cache state in a section titled "Routines (Remote)". Loading, error and success each
 * produce their own content, and only the error text is red.
 */
@Composable
private fun RoutinesDataDisplay(state: RoutinesCacheState) {
    DiagnosticSection("Routines (Remote)") {
        when (state) {
            is RoutinesCacheState.Loading -> {
                LocalizedText(
                    text = "Loading routines...",
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                    fontSize = 13.sp,
                )
            }

            is RoutinesCacheState.Error -> {
                // The state's message is placed after "Error: " at the same 13sp size as the
                // loading text.
                LocalizedText(
                    text = "Error: ${state.message}",
                    style = AppTheme.typography.bodyMRegular,
                    color = Color.Red,
                    fontSize = 13.sp,
                )
            }

            is RoutinesCacheState.Success -> {
                // The map's keys are discarded. Routines are listed in the map's iteration order
                // by their values alone.
                val routines = state.routines.values.toList()
                // A successful load with an empty map shows "No routines saved" instead of an
                // empty section.
                if (routines.isEmpty()) {
                    LocalizedText(
                        text = "No routines saved",
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                        fontSize = 13.sp,
                    )
                } else {
                    // Each routine gets its own full-width column with 4dp of vertical padding,
                    // which keeps consecutive entries apart.
                    for (routine in routines) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // SpaceBetween puts the event name at the left edge and the status
                            // label at the right edge of the same row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                LocalizedText(
                                    text = routine.eventName,
                                    style = AppTheme.typography.bodyMBold,
                                    color = appColors.panther,
                                    fontSize = 13.sp,
                                )
                                // Both the label and its color follow isActive: an active routine
                                // uses the fixed ARGB color below, and an inactive one uses
                                // Color.Red.
                                LocalizedText(
                                    text = if (routine.isActive) "Active" else "Inactive",
                                    style = AppTheme.typography.bodyMBold,
                                    color = if (routine.isActive) {
                                        Color(
                                            0xFF008000,
                                        )
                                    } else {
                                        Color.Red
                                    },
                                    fontSize = 11.sp,
                                )
                            }
                            // Shows the same id string that the menu callbacks receive, so an
                            // entry here can be matched to the id used by a menu action.
                            LocalizedText(
                                text = "ID: ${routine.id}",
                                style = AppTheme.typography.bodyMRegular,
                                color = appColors.panther,
                                fontSize = 11.sp,
                            )
                            LocalizedText(
                                text = "Activity: ${routine.activity.name}",
                                style = AppTheme.typography.bodyMRegular,
                                color = appColors.panther,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
