/*
 * Renders a diagnostics page for exercising the routines API: a header with a back button, login
 * status, loading and last-result lines, the routine alert subscription count, an actions dropdown
 * and the cached routine list. Everything shown comes from the RoutinesTestUiState passed in, and
 * every button only forwards to a caller-supplied callback, so the composable keeps no state of
 * its own and changes only when the caller recomposes it with a new state. The cache state is
 * branched by subtype, and each cached routine is handed to RoutineCard together with the five
 * filter callbacks. Two helpers turn optional timestamps and hour/minute pairs into display text,
 * falling back to "N/A".
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
private fun RoutinesTestForm(
        state: RoutinesTestUiState,
        onRefreshFromService: () -> Unit,
        onGetAllActiveRoutines: () -> Unit,
        onCreateSampleRoutine: () -> Unit,
        onCreateTestRoutines: () -> Unit,
        onDeleteAllRoutines: () -> Unit,
        onGetRoutinesByActivity: (String) -> Unit,
        onFilterLastTriggerTimestamp: (String) -> Unit,
        onFilterRunning: (String) -> Unit,
        onFilterRunningTime: (String) -> Unit,
        onFilterTopTile: (String) -> Unit,
        onFilterTopTileAndColdStart: (String) -> Unit,
        onDisableAllRoutineSubscriptions: () -> Unit,
        onBack: () -> Unit,
) {
    // The list is rebuilt on every recomposition, so the subscription entry appears or disappears
    // as soon as the count in state changes; wrapping each callback in a lambda fixes arguments
    // such as the "running" activity here.
    val actions = buildList {
        add(ProfileAction("Refresh From Service") { onRefreshFromService() })
        add(ProfileAction("Get All Active Routines") { onGetAllActiveRoutines() })
        add(ProfileAction("Create Sample Routine") { onCreateSampleRoutine() })
        add(ProfileAction("Create 49 Test Routines") { onCreateTestRoutines() })
        add(ProfileAction("Delete All Routines") { onDeleteAllRoutines() })
        add(ProfileAction("Get Routines By Activity (running)") { onGetRoutinesByActivity("running") })
        // Only offered while there is something to disable
        if (state.routineAlertSubscriptionCount > 0) {
            add(ProfileAction("Disable All Routine Subscriptions") { onDisableAllRoutineSubscriptions() })
        }
    }

    Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back icon has no content description, so accessibility services announce only
            // the button.
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            LocalizedText(
                    "Routines API Test",
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther,
                    fontSize = 18.sp,
            )
        }
        Spacer(Modifier.height(4.dp))
        // Login status only changes the text and color; none of the actions below are disabled
        // when the user is logged out.
        LocalizedText(
                "Auth Status: " + if (state.isUserLoggedIn) "Logged In" else "NOT LOGGED IN (Login required!)",
                style = AppTheme.typography.bodyMRegular,
                color = if (state.isUserLoggedIn) Color(0xFF008000) else Color.Red,
                fontSize = 14.sp,
        )
        Spacer(Modifier.height(4.dp))
        if (state.isLoading) {
            LocalizedText(
                    "Loading...",
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
            )
            Spacer(Modifier.height(4.dp))
        }
        // An empty result hides this line; the color comes from a plain substring check, so any
        // result containing "SUCCESS", such as "SUCCESS: deleted", gets the first color and
        // everything else is red.
        if (state.lastOperationResult.isNotEmpty()) {
            LocalizedText(
                    "Result: " + state.lastOperationResult,
                    style = AppTheme.typography.bodyMRegular,
                    color = if (state.lastOperationResult.contains("SUCCESS")) Color(0xFF008000) else Color.Red,
                    fontSize = 14.sp,
            )
            Spacer(Modifier.height(8.dp))
        }
        LocalizedText(
                "Routine Alert Subscriptions: ${state.routineAlertSubscriptionCount} active",
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                fontSize = 14.sp,
        )
        Spacer(Modifier.height(8.dp))
        ActionsDropdown(actions)
        Spacer(Modifier.height(16.dp))
        // Binding the state to a local val lets each branch smart-cast it, giving access to
        // message on Error and routines on Success.
        when (val cacheState = state.cacheState) {
            is RoutinesCacheState.Loading -> {
                LocalizedText(
                        "Loading routines...",
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                        fontSize = 13.sp,
                )
            }
            is RoutinesCacheState.Error -> {
                LocalizedText(
                        "Error: " + cacheState.message,
                        style = AppTheme.typography.bodyMRegular,
                        color = Color.Red,
                        fontSize = 13.sp,
                )
            }
            is RoutinesCacheState.Success -> {
                // Only the map's values are shown, in the map's own iteration order; keys are
                // dropped.
                val routines = cacheState.routines.values.toList()
                if (routines.isEmpty()) {
                    LocalizedText(
                            "No routines found",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                            fontSize = 13.sp,
                    )
                } else {
                    // Cards are emitted directly inside the Column rather than a lazy list, so
                    // every routine is composed at once however many there are.
                    for (routine in routines) {
                        RoutineCard(
                                routine,
                                onFilterLastTriggerTimestamp,
                                onFilterRunning,
                                onFilterRunningTime,
                                onFilterTopTile,
                                onFilterTopTileAndColdStart,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Both null and 0 are treated as "no timestamp" and give "N/A"; any other value is formatted as
 * year-month-day, 24-hour time and zone abbreviation.
 */
private fun formatMillis(millis: Long?): String {
    if (millis != null && millis != 0L) {
        // A new formatter is created per call, so no SimpleDateFormat instance, which is not
        // thread-safe, is ever shared.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US)
        // The default zone is read on every call, so a change to the device time zone shows on the
        // next format.
        format.timeZone = TimeZone.getDefault()
        return format.format(Date(millis))
    }
    return "N/A"
}

/**
 * Both parts must be present, otherwise "N/A"; each is zero-padded to two digits, so hour 7 and
 * minute 5 give "07:05".
 */
private fun formatTime(hour: Int?, minute: Int?): String {
    if (hour != null && minute != null) {
        return String.format("%02d:%02d", hour, minute)
    }
    return "N/A"
}
