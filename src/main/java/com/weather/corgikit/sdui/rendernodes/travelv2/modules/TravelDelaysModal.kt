/*
 * Renders the average-flight-delay sheet for a travel chiclet, reading the trip, flight end and
 * leg from the current route's navigation parameters. Those values, with the node id, feed a
 * TravelChicletsViewModel whose UI state picks the branch. A Content state with a delaySheet shows
 * the detail sheet, and every other case shows the unavailable sheet. Both sheets close through
 * the same handler.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelChicletKind
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.AverageFlightDelayDetailSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetUnavailable
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get

private const val TAG = "TravelDelaysModal"

/**
 * Modal sheet showing the average flight delay for the selected trip leg's airport,
 * or an unavailable sheet while loading or when no delay data exists.
 */
@Composable
fun TravelDelaysModal(
    _id: String,
    end: String?,
    sheetTitle: String?,
    sheetSubtitle: String?,
    sheetNote: String?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    // This runs on every composition, before any state is read, with the same _id that is later
    // passed to the view model.
    HandPageBackOnDispose(_id)

    // Only build the message when at least one adapter accepts it.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        // The message is built once and reused; each adapter is checked again in the loop, so only
        // adapters whose filter passes receive it.
        val message = "composition of TravelDelaysModal with _id=$_id end=$end"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Collecting this as state makes the modal recompose when the route's parameters change, so
    // the trip, end and leg follow the current route.
    val navParam by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val params = navParam.params
    val tripId = params[LocalNavigationParam.SelectedTripId] as String?
    val selFlightEnd = params[LocalNavigationParam.SelectedFlightEnd] as String?
    val flightEnd = TravelFlightEnd.resolve(end, selFlightEnd)
    // A leg value of "2" gives 2, while a missing or non-numeric value such as "x" falls back to
    // LocalTripLegIndex.current.
    val tripLegIndex = (params[LocalNavigationParam.SelectedFlightLeg] as String?)?.toIntOrNull()
        ?: LocalTripLegIndex.current

    val viewModel = TravelChicletsViewModel.get(
        TravelChicletsViewModelData(_id, tripId, flightEnd, tripLegIndex, true),
    )
    val uiState by viewModel.uiState.collectAsState()

    val closeSheet = rememberChicletSheetCloseHandler(
        kind = TravelChicletKind.AverageFlightDelay,
    )

    // The unavailable sheet is shown for Loading, for any other state, or for Content with a null
    // delaySheet; isLoading is true only for Loading.
    val delaySheet = (uiState as? TravelChicletsViewModel.UiState.Content)?.delaySheet
    if (delaySheet == null) {
        ChicletDetailSheetUnavailable(
            testTag = "travelChicletDelaySheet",
            titleKey = "TravelHub:delays",
            modifier = modifier,
            isLoading = uiState is TravelChicletsViewModel.UiState.Loading,
            onClick = closeSheet,
        )
        return
    }

    // The authored sheetTitle, sheetSubtitle and sheetNote pass through unchanged, and the other
    // fields come from the view model's delaySheet.
    AverageFlightDelayDetailSheet(
        airportCode = delaySheet.iataCode,
        delayCount = delaySheet.delaySeconds,
        reason = delaySheet.reason,
        shares = delaySheet.shares,
        asOfText = delaySheet.asOfTime,
        modifier = modifier,
        captionKey = delaySheet.captionKey,
        authoredInsightText = sheetTitle,
        authoredEmptyDataInsightText = sheetSubtitle,
        asOfKey = sheetNote,
        onClick = closeSheet,
    )
}
