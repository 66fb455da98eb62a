/*
 * Renders the airport weather risk modal. It reads the selected trip, flight end and leg from
 * route navigation parameters, builds a TravelChicletsViewModel from them and collects its UI
 * state. When that state carries a risk sheet, its fields go to AirportWeatherRiskDetailSheet;
 * otherwise an unavailable sheet is shown. Both sheets share one close handler.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelChicletKind
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.AirportWeatherRiskDetailSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetUnavailable
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

private const val TAG = "TravelAirportWeatherRiskModal"

/**
 * Modal for the chiclet airport weather risk index. Shows the risk detail sheet for the selected
 * trip leg, or an unavailable sheet while the risk data is loading or missing.
 */
@Composable
internal fun TravelAirportWeatherRiskModal(
    _id: String,
    end: String?,
    title: String?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    HandPageBackOnDispose(_id)
    val module = LoggingMetaTags.module
    // The message string is only built when at least one adapter's debug filter accepts this tag
    // and module. Each adapter is then checked again, so only accepting adapters receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of TravelAirportWeatherRiskModal with _id=$_id end=$end"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Collecting the route parameter flow as state recomposes the modal whenever the route
    // parameters change.
    val navParamEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val tripId = navParamEvent.params[LocalNavigationParam.SelectedTripId] as String?
    val resolvedEnd = TravelFlightEnd.resolve(
        authored = end,
        published = navParamEvent.params[LocalNavigationParam.SelectedFlightEnd] as String?,
    )
    // A leg parameter like "2" yields 2. A missing or non-numeric value such as "x" falls back to
    // LocalTripLegIndex.current.
    val legIndex = (navParamEvent.params[LocalNavigationParam.SelectedFlightLeg] as String?)?.toIntOrNull()
        ?: LocalTripLegIndex.current

    // reuseResolvedReadings is always passed as true here.
    val chicletState by TravelChicletsViewModel.get(
        TravelChicletsViewModelData(
            id = _id, selectedTripId = tripId, end = resolvedEnd, legIndex = legIndex, reuseResolvedReadings = true,
        )
    ).uiState.collectAsState()
    val onClose = rememberChicletSheetCloseHandler(TravelChicletKind.AirportWeatherRisk)
    val content = (chicletState as? TravelChicletsViewModel.UiState.Content)
    // If the state is not Content, or Content has no riskSheet, the unavailable sheet is drawn and
    // the function returns early. Its loading flag is true only for the Loading state.
    val sheet = content?.riskSheet ?: run {
        ChicletDetailSheetUnavailable(
            "travelChicletWeatherRiskSheet", "TravelHub:airportWeatherRisk", modifier = modifier,
            isLoading = chicletState is TravelChicletsViewModel.UiState.Loading,
            onClick = onClose,
        ); return
    }
    // The title argument goes in as the narrative key; every other value comes from the risk sheet.
    AirportWeatherRiskDetailSheet(
        riskIndex = sheet.indexValue, indexCategory = sheet.indexCategory, hours = sheet.hours,
        modifier = modifier, narrativeKey = title, airportCode = sheet.iataCode, timeLabel = sheet.timeLabel,
        onClick = onClose,
    )
}
