/*
 * Renders a routine detail screen from server-driven node definitions. RoutinesScreenModule reads
 * a routine id and an optional date from the navigation parameters, asks RoutineDetailViewModel to
 * load that routine, and passes the view model's state to RoutinesScreenLayout. Through
 * composition locals it also gives the navbar a right-hand "more options" button once a routine
 * has loaded. That button opens a sheet with three callbacks: run the onMount actions with the
 * routine id, open a delete confirmation dialog, or just close the sheet. A per-sheet flag stops
 * one sheet from acting on more than one option, and deletion goes through the view model with a
 * callback that pops the page.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.navbar.GenericNavbarButtonOverride
import com.weather.corgikit.sdui.rendernodes.navbar.LocalGenericNavbarButtonOverride
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalDynamicNavBarColorScheme
import com.weather.corgikit.sdui.rendernodes.youtabs.LocalizedTextWithFallback
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.pureWhite
import com.weather.util.logging.Logger
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Log tag shared by every message written from this file.
 */
private const val TAG = "RoutinesScreenModule"
/**
 * Content padding for the confirm button in the delete dialog: 2dp on the left and right, 8dp on
 * the top and bottom.
 */
private val DELETE_CONFIRM_CONTENT_PADDING = PaddingValues(horizontal = 2.dp, vertical = 8.dp)

/**
 * Entry composable for the routines screen node. It renders nothing unless both the routines and
 * list definitions are present, and it ties the routine loading, the navbar options button and the
 * layout to one RoutineDetailViewModel.
 */
@Suppress("LongParameterList")
@Composable
fun RoutinesScreenModule(
    modifier: Modifier = Modifier,
    _id: String,
    _name: String?,
    routines: SduiNodeDefinition?,
    list: SduiNodeDefinition?,
    onMount: ImmutableList<Action>? = null,
    logger: Logger = get(),
) {
    // Runs on every composition, so recompositions are logged too, not only the first one.
    logger.d(TAG, LoggingMetaTags.module) { "composition of RoutinesScreenModule with _id=$_id, _name=$_name" }

    // This returns before the view model is fetched, so with a missing definition no load is ever
    // started.
    if (routines == null || list == null) {
        return
    }

    // Taken from Koin's Compose view model lookup, so recompositions get the same instance instead
    // of a new one.
    val detailViewModel = koinViewModel<RoutineDetailViewModel>()
    val uiState by detailViewModel.state.collectAsState()
    // Collected as state, so each new navigation event recomposes the module and can change the
    // effect keys below.
    val navigationEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val routineIdFromNavigation = navigationEvent.params[DynamicContextParam.RoutineId]
    val selectedDateString = navigationEvent.params[LocalNavigationParam.RoutineDetailDate]
    // Expects an ISO-8601 local date string. A malformed value becomes null instead of throwing,
    // so the routine still loads, just without an initial date.
    val initialDateFromNavigation = selectedDateString?.let { dateString ->
        runCatching { LocalDate.parse(dateString) }.getOrNull()
    }
    val appStateRepository = get<AppStateRepository>()
    // Starts as null until the repository emits. It is only used as an effect key, so a change in
    // registration state reloads the routine.
    val upsxIsRegistered by appStateRepository.flow { it.upsxIsRegistered }.collectAsState(initial = null)

    // The effect restarts, cancelling the previous run, whenever the routine id, the parsed date
    // or the registration flag changes. For example, registration moving from null to true calls
    // loadRoutine again with the same id.
    LaunchedEffect(routineIdFromNavigation, initialDateFromNavigation, upsxIsRegistered) {
        // Logs the params from the composition that launched this run of the effect.
        logger.d(TAG, LoggingMetaTags.module) { "Navigation params: ${navigationEvent.params}" }
        if (routineIdFromNavigation != null) {
            logger.d(TAG, LoggingMetaTags.module) {
                "Loading routine: routineId=$routineIdFromNavigation initialDate=$initialDateFromNavigation"
            }
            detailViewModel.loadRoutine(routineIdFromNavigation, initialDateFromNavigation)
        } else {
            // With no id, only a warning is logged, and the view model keeps whatever state it
            // already had.
            logger.w(TAG, LoggingMetaTags.module) { "No routineId available — detail data will not load" }
        }
    }

    // The Unit key means this is set up once when the module enters composition and torn down only
    // when it leaves.
    DisposableEffect(Unit) {
        onDispose {
            // Resets the view model when the module leaves composition, so its loads stop when
            // this screen goes away.
            detailViewModel.reset()
        }
    }

    // Non-null only while the state is Success. Any other state yields null, which removes the
    // options button.
    val currentRoutineId = (uiState as? RoutineDetailViewModel.State.Success)?.routine?.id
    // A remembered MutableState that starts at "OnDark". Descendants reading
    // LocalDynamicNavBarColorScheme get this same holder.
    val dynamicNavBarColorScheme = remember { mutableStateOf("OnDark") }
    val navigation = LocalNavigation.current

    // Both locals apply only to the layout below, so the navbar override is scoped to this screen.
    CompositionLocalProvider(
        LocalDynamicNavBarColorScheme provides dynamicNavBarColorScheme,
        LocalGenericNavbarButtonOverride provides rememberMoreOptionsButtonOverride(
            routineId = currentRoutineId,
            list = onMount,
            model = detailViewModel,
            onDone = { navigation.popPage() },
        ),
    ) {
        // Tab selections from the layout are forwarded to the view model, whose new state comes
        // back through uiState.
        RoutinesScreenLayout(_id, routines, list, uiState, { detailViewModel.selectTab(it) }, logger)
    }
}

/**
 * Centered delete confirmation card. The text parameters are localization keys. Each one with a
 * fallback is drawn with LocalizedTextWithFallback, otherwise with LocalizedText.
 */
@Suppress("LongParameterList")
@Composable
fun DeleteRoutineConfirmationDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    deleteRoutineTitle: String? = null,
    deleteRoutineBody: String = "Routine:deleteRoutineConfirmationDialog",
    deleteRoutineConfirmButton: String = "Routine:deleteRoutineConfirm",
    deleteRoutineCancelButton: String = "Routine:deleteRoutineCancel",
    deleteRoutineTitleFallback: String? = null,
    deleteRoutineBodyFallback: String? = null,
    deleteRoutineConfirmButtonFallback: String? = null,
) {
    // Fills the whole available area and centers the card. This suits the transparent full-screen
    // modal it is shown in below.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Surface(
            modifier = Modifier.padding(horizontal = 32.dp),
            shape = RoundedCornerShape(16.dp),
            color = appColors.pureWhite,
            shadowElevation = 8.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // The title, and its spacer, appear only when a title key is given. The fallback
                // decides which text composable is used.
                if (deleteRoutineTitle != null) {
                    if (deleteRoutineTitleFallback != null) {
                        LocalizedTextWithFallback(
                            key = deleteRoutineTitle,
                            fallback = deleteRoutineTitleFallback,
                            style = AppTheme.typography.bodyLBold,
                            color = appColors.panther,
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        LocalizedText(
                            text = deleteRoutineTitle,
                            style = AppTheme.typography.bodyLBold,
                            color = appColors.panther,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The body is always shown. Only the choice of text composable depends on the
                // fallback.
                if (deleteRoutineBodyFallback != null) {
                    LocalizedTextWithFallback(
                        key = deleteRoutineBody,
                        fallback = deleteRoutineBodyFallback,
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                        textAlign = TextAlign.Center,
                    )
                } else {
                    LocalizedText(
                        text = deleteRoutineBody,
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                        textAlign = TextAlign.Center,
                    )
                }

                // Two buttons share the row equally through weight(1f), with a 12dp gap.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel is placed first, on the left, in the secondary style.
                    CtaButton(
                        modifier = Modifier.weight(1f),
                        text = deleteRoutineCancelButton,
                        onClick = onCancel,
                        style = CtaButtonStyle.Secondary,
                    )

                    // With a confirm fallback, trailing content (which replaces the button's text)
                    // draws the label with that fallback in the primary text color. With null
                    // content, CtaButton renders the text key itself.
                    CtaButton(
                        modifier = Modifier.weight(1f),
                        text = deleteRoutineConfirmButton,
                        trailingContent = if (deleteRoutineConfirmButtonFallback != null) {
                            {
                                LocalizedTextWithFallback(
                                    key = deleteRoutineConfirmButton,
                                    fallback = deleteRoutineConfirmButtonFallback,
                                    style = AppTheme.typography.bodyMBold,
                                    color = CtaButtonStyle.Primary.textColor,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        } else {
                            null
                        },
                        onClick = onConfirm,
                        style = CtaButtonStyle.Primary,
                        contentPadding = DELETE_CONFIRM_CONTENT_PADDING,
                    )
                }
            }
        }
    }
}

/**
 * Builds the navbar override that holds the options button. It is remembered on routineId and list
 * only, so model and onDone are captured as they were when those keys last changed.
 */
@Composable
private fun rememberMoreOptionsButtonOverride(
    routineId: String?,
    list: ImmutableList<Action>?,
    model: RoutineDetailViewModel,
    onDone: () -> Unit,
): GenericNavbarButtonOverride {
    // Read during composition because LocalModal cannot be read inside the click lambda, which
    // captures it instead.
    val modal = LocalModal.current
    return remember(routineId, list) {
        // Before a routine has loaded, or after a failed load, there is no right-hand button.
        if (routineId == null) {
            GenericNavbarButtonOverride(onTap = null)
        } else {
            GenericNavbarButtonOverride(
                onTap = {
                    modal.show(ModalVariant.Wrap, pureWhite) {
                        // The modal controller seen inside the sheet's content, later used to
                        // dismiss the sheet or stack the dialog.
                        val optionsModal = LocalModal.current
                        // Guards against handling more than one option from the same sheet
                        var optionHandled by remember { mutableStateOf(false) }
                        // Callbacks in order: the first runs the onMount actions, the second
                        // starts deletion, the third just closes the sheet.
                        RoutinesMoreOptionsModal(
                            {
                                // The first option closes the sheet, then invokes each onMount
                                // action. Each action gets a dependency provider whose navigation
                                // params map RoutineId to this routine's id.
                                if (!optionHandled) {
                                    optionHandled = true
                                    optionsModal.dismiss()
                                    // A null list means the option only closes the sheet.
                                    list?.forEach { action ->
                                        action.invoke(
                                            LocalActionDependencyProvider(
                                                mapOf(
                                                    ActionNavigationParams::class.java to ActionNavigationParams(
                                                        mapOf(
                                                            DynamicContextParam.RoutineId to routineId
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }
                            },
                            {
                                // The flag is set before the dialog opens, so the sheet's other
                                // options do nothing while it is showing.
                                if (!optionHandled) {
                                    optionHandled = true
                                    // Opened from the sheet's controller as a transparent
                                    // full-screen modal, so the dialog's own card gives the only
                                    // visible styling.
                                    optionsModal.show(ModalVariant.FullNonStack(false), Color.Transparent) {
                                        // Controller for the dialog itself. Confirming dismisses
                                        // the dialog, then the sheet, then calls deleteRoutine
                                        // with onDone, which pops the page, and an empty second
                                        // callback. Cancelling dismisses only the dialog and
                                        // clears the flag, so the sheet's options work again.
                                        val dialogModal = LocalModal.current
                                        DeleteRoutineConfirmationDialog(
                                            onConfirm = {
                                                dialogModal.dismiss()
                                                optionsModal.dismiss()
                                                model.deleteRoutine(routineId, onDone) { }
                                            },
                                            onCancel = {
                                                dialogModal.dismiss()
                                                optionHandled = false
                                            },
                                        )
                                    }
                                }
                            },
                            { optionsModal.dismiss() },
                        )
                    }
                }
            )
        }
    }
}
