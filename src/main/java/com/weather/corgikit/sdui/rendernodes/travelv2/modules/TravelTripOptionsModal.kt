/*
 * Renders a modal sheet of caller-supplied trip options, backed by a view model built from the
 * module id plus the selected trip id and trip name read from route navigation parameters. Tapping
 * the delete option asks for confirmation first and then asks the view model to delete. The view
 * model's delete state then drives either an error banner or, on success, a snackbar, dismissal
 * and a page pop. The edit option replaces this modal with the trip name editor page. When debug
 * UI and diagnostics are both on and a flight id is known, an extra row shares debug text for that
 * flight.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.OverflowMenuOptions
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTripOptionTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetShelfPadding
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetTitleStyle
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.shareDebugText
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedbackBanner
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.tripToTitleOrDestination
import com.weather.corgikit.sdui.rendernodes.youtabs.awaitTripDeleteConfirmation
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.logging.Logger
import com.weather.util.ui.clickableIgnoreRipple
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Used both as the logger tag and inside the composition log message.
 */
private const val TAG = "TravelTripOptionsModal"
/**
 * Wrapped in a PageKey to choose the page shown in the modal that replaces this one when the edit
 * option is tapped.
 */
private const val TRIP_NAME_EDITOR_PAGE_KEY = "Trip Name Editor Modal"
/**
 * Argument name under which the display trip name is passed to the localized "tripDeleted"
 * snackbar text.
 */
private const val TRIP_NAME_ARG = "tripName"
/**
 * Compared with each option's id to pick its click branch; this id also gives the row its
 * destructive tint.
 */
private const val OPTION_DELETE_TRIP = "deleteTrip"
private const val OPTION_EDIT_TRIP = "editTrip"
/**
 * Id of the extra debug row; it only shows up in that row's test tag.
 */
private const val OPTION_SHARE_FLIGHT_DEBUG = "shareFlightDebug"

/**
 * Icon name passed as the snackbar's leading icon after a delete.
 */
private const val TRASH_ICON = "trash-can"

/**
 * A null title falls back to a localized default key, and a null options list draws no caller
 * rows.
 */
@Composable
fun TravelTripOptionsModal(
    _id: String,
    title: String?,
    options: List<OverflowMenuOptions>?,
    modal: Modal = LocalModal.current,
    navigation: Navigation = LocalNavigation.current,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    HandPageBackOnDispose(_id)
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=${_id}" }
    // Remembered so the route parameters are read once for this composition, while modalParams is
    // rebuilt from the same map on each recomposition.
    val params = remember { NavigationParameters.routeNavigationParam() }
    val modalParams = TravelTripOptionsViewModelData(
        id = _id,
        selectedTripId = params[LocalNavigationParam.SelectedTripId],
        tripName = params[LocalNavigationParam.TripName],
    )

    val viewModel = TravelTripOptionsViewModel.get(data = modalParams)
    val uiState by viewModel.uiState.collectAsState()
    val deleteState = uiState.deleteState
    // Kept as a State and read through value both in the visibility check and inside the click
    // lambda, so a tap shares whatever id is current at that moment.
    val faFlightIdState = viewModel.faFlightId.collectAsState()
    // The debug row needs both flags to be true.
    val isFlightDebugEnabled by rememberDiagnosticsValue {
        isDebugUIEnabled && isDiagnosticsEnabled
    }
    val context = LocalContext.current
    val snackBar = LocalAppSnackBar.current
    val resourceProvider = LocalResourceProvider.current
    val scope = rememberCoroutineScope()
    // Guards against a second delete tap launching another confirmation while one is still
    // pending.
    var isConfirmingDelete by remember { mutableStateOf(false) }
    // Read during composition so the edit click handler can pass it as the editor modal's
    // background.
    val pageBackground = appColors.pageBackground

    // Re-runs whenever deleteState changes; any state other than Success returns at once.
    LaunchedEffect(deleteState) {
        val success = deleteState as? TravelTripOptionsViewModel.DeleteState.Success
            ?: return@LaunchedEffect
        // After a successful delete: confirm with a snackbar, close the modal and leave the page.
        val displayTripName =
            if (success.showsTripToTitle) {
                tripToTitleOrDestination(
                    destination = resourceProvider.string(
                        "TravelHub:tripToDestination",
                        mapOf("destination" to success.tripName)
                    ),
                    fallbackText = success.tripName
                )
            } else {
                success.tripName
            }

        // The snackbar host is reset before the deletion feedback is shown.
        snackBar.reset()
        snackBar.show(
            SnackBarStyle.Feedback(
                data = ToastProperties(
                    mainText = "TravelHub:tripDeleted",
                    args = mapOf(TRIP_NAME_ARG to displayTripName),
                    leadingIcon = TRASH_ICON,
                )
            )
        )
        // The modal closes first, then the page underneath is popped.
        modal.dismiss()
        navigation.popPage()
    }
    val resolvedTitle = title ?: "TravelHub:moreOptionsTitle"
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(),
            center = ShelfAction.TextAction(resolvedTitle, textStyle = travelSheetTitleStyle),
        ),
        testTag = "travelTripOptions",
        contentPadding = travelSheetShelfPadding,
    ) {
        // The banner sits above the option rows, which are still drawn, so the delete option stays
        // available after a failure.
        if (deleteState is TravelTripOptionsViewModel.DeleteState.Error) {
            TravelFlightFeedbackBanner(
                feedback = DELETE_FAILED,
                testTag = "travelTripOptionsError",
                modifier = Modifier.padding(vertical = ERROR_SPACING),
            )
        }

        // Rows follow the list order; a null list draws none.
        options?.forEach { option ->
            val isDestructive = option.id == OPTION_DELETE_TRIP
            // Every caller row, not only delete, is enabled or disabled by the view model's
            // isDeleteEnabled flag.
            val isActionEnabled = uiState.isDeleteEnabled
            TravelTripOptionRow(
                option = option,
                enabled = isActionEnabled,
                destructive = isDestructive,
                onClick = {
                    option.id?.let(analyticsLogger::logTripOptionTapped)
                    when (option.id) {
                        OPTION_DELETE_TRIP -> {
                            // The labeled return leaves only this click lambda, so a tap during a
                            // pending confirmation does nothing.
                            if (isConfirmingDelete) return@TravelTripOptionRow
                            isConfirmingDelete = true
                            // Delete is requested only when awaitTripDeleteConfirmation returns
                            // true, and the multiple-flights answer is fetched before it is
                            // called.
                            scope.launch {
                                try {
                                    val hasMultipleFlights = viewModel.selectedTripHasMultipleFlights()
                                    if (awaitTripDeleteConfirmation(modal, hasMultipleFlights)) {
                                        viewModel.onDeleteTripTapped()
                                    }
                                } finally {
                                    // The finally block resets the guard even when the
                                    // confirmation coroutine throws or is cancelled, so later taps
                                    // work again.
                                    isConfirmingDelete = false
                                }
                            }
                        }

                        // The current modal is dismissed before the editor modal is shown with the
                        // trip name editor page key.
                        OPTION_EDIT_TRIP -> {
                            modal.dismiss()
                            modal.show(
                                variant = ModalVariant.Wrap(true, true, true),
                                backgroundColor = pageBackground,
                                pageKey = PageKey(TRIP_NAME_EDITOR_PAGE_KEY),
                            )
                        }
                        else -> logger.d(TAG, LoggingMetaTags.module) { "Unhandled trip option id=${option.id}" }
                    }
                },
            )
        }
        // Shown only when both diagnostics flags are on and the flight id is neither null nor
        // blank.
        if (isFlightDebugEnabled && !faFlightIdState.value.isNullOrBlank()) {
            // The synthetic option has no name or icon, so text and iconOverride supply the label
            // and the share drawable.
            TravelTripOptionRow(
                option = OverflowMenuOptions(OPTION_SHARE_FLIGHT_DEBUG, null, null, null),
                enabled = true,
                destructive = false,
                iconOverride = R.drawable.ic_share,
                text = "Share flight debug details",
                onClick = {
                    modal.dismiss()
                    context.shareDebugText(
                        text = "https://flightaware.com/live/flight/id/${faFlightIdState.value}"
                    )
                },
            )
        }
    }
}

/**
 * Draws one option as an icon followed by its labels, tinted red-toned when destructive.
 */
@Composable
private fun TravelTripOptionRow(
    option: OverflowMenuOptions,
    enabled: Boolean,
    destructive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    iconOverride: Int? = null,
) {
    val tintColor = if (destructive) {
        appColors.lobster70
    } else {
        appColors.panther
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = ROW_MIN_HEIGHT)
            .then(
                if (enabled) {
                    Modifier.clickableIgnoreRipple(onClick = onClick)
                } else Modifier
            )
            .testTag("travelTripOption_${option.id}"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(
                iconOverride ?: LocalResourceProvider.current.drawable(option.icon)
            ),
            contentDescription = null,
            modifier = Modifier.padding(end = ROW_ICON_SPACING).size(ROW_ICON_SIZE),
            tint = tintColor,
        )
        // If both the text parameter and the option name are present, both are drawn, text first.
        text?.let {
            LocalizedText(
                text = it,
                style = AppTheme.typography.bodyLBold,
                color = tintColor,
            )
        }
        option.name?.let {
            LocalizedText(
                text = it,
                style = AppTheme.typography.bodyLBold,
                color = tintColor,
            )
        }
    }
}

/**
 * Minimum row height, so short rows still get a 48dp touch target.
 */
private val ROW_MIN_HEIGHT = 48.dp
private val ROW_ICON_SIZE = 16.dp
private val ROW_ICON_SPACING = 16.dp
private val ERROR_SPACING = 16.dp
/**
 * Title and body keys for the banner shown when deleteState is Error.
 */
private val DELETE_FAILED = TravelFlightFeedback(
    titleKey = "TravelHub:unableToDeleteTrip",
    bodyKey = "TravelHub:pleaseTryAgain",
)
