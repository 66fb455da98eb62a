/*
 * Shows one end of a trip's flight, departure or arrival, as a summary card. The composable keys a
 * view model by module id, the trip selected in the navigation parameters, the flight end and the
 * surrounding leg index, and draws nothing until that view model's state is Content. If the
 * content has an alert and a non-blank page id is given, tapping the alert logs analytics, points
 * the viewed-geocode hand-off at the alert's geocode and opens that page in a modal. The hand-off
 * is restored whenever the modal is not open.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logFlightSummaryAlertTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummary
import com.weather.corgikit.view.LocalModal
import com.weather.resources.LightColors
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get

private const val TAG = "TravelFlightSummaryModule"

@Composable
fun TravelFlightSummaryModule(
    _id: String,
    end: String?,
    pageId: String?,
    modifier: Modifier = Modifier,
    global_logger: Logger = get(),
    global_analyticsLogger: AnalyticsLogger = get(),
) {
    global_logger.d(TAG, LoggingMetaTags.module) { "composition of TravelFlightSummaryModule with _id=$_id end=${end.toString()}" }

    val modal = LocalModal.current
    val onGeocode = rememberViewedGeocodeHandOff(modal)
    val navParams by NavigationParameters.routeNavigationParamFlow()
        .collectAsState()
    // Parses the raw end string once and uses the result for the view model key, the analytics
    // event and the card.
    val endState = TravelFlightEnd.from(end)
    // The selected trip comes from the navigation parameters; the leg index from the surrounding leg, if any.
    val viewModelData =
        TravelFlightSummaryViewModelData(
            _id,
            navParams.params[LocalNavigationParam.SelectedTripId] as String?,
            endState,
            LocalTripLegIndex.current,
        )
    val viewModel = TravelFlightSummaryViewModel.get(viewModelData)
    val uiState by viewModel.uiState.collectAsState()

    // Any state other than Content ends the composable here, so no card is drawn.
    val content = uiState as? TravelFlightSummaryViewModel.UiState.Content ?: return
    // The alert is only tappable when there is a page to open for it.
    val alert = content.alert
    // A blank page id such as "" or "  " counts as missing, which leaves the alert without a tap
    // handler.
    val pageId = pageId?.ifBlank { null }
    val onAlertTapped: (() -> Unit)? =
        if (alert != null && pageId != null) {
            // Remembering keyed on every captured value rebuilds the handler only when one of
            // those values changes.
            remember(global_analyticsLogger, endState, onGeocode, alert, modal, pageId) {
                {
                    global_analyticsLogger.logFlightSummaryAlertTapped(endState)
                    // The geocode is handed off before the modal is shown.
                    onGeocode(alert.geocode)
                    modal.show(
                        backgroundColor = LightColors.pureWhite,
                        pageKey = PageKey(pageId),
                    )
                }
            }
        } else {
            null
        }
    TravelFlightSummary(
        leadingText = content.scheduledText,
        flightNumber = content.flightText,
        airportTitle = content.airportTitle,
        end = endState,
        modifier = modifier,
        status = content.status,
        estimatedTime = content.estimatedText,
        landedTime = content.landedText,
        delayMinutes = content.delayMinutes,
        alert = content.alert,
        onAlertClick = onAlertTapped,
    )
}

/**
 * Returns a handler that points the viewed-geocode hand-off at a geocode, and restores the hand-off
 * whenever the modal is not open.
 */
@Composable
private fun rememberViewedGeocodeHandOff(modal: Modal): (String) -> Unit {
    val modalOpen by modal.isModalOpen.collectAsState()
    // Keyed on modalOpen, so this runs on first composition and again on every open or close
    // change. Restore runs only on a false value, including the initial one.
    LaunchedEffect(modalOpen) {
        if (!modalOpen) ViewedGeocodeHandOff.restore()
    }
    return ViewedGeocodeHandOff::pointAt
}
