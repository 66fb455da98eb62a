/*
 * Renders an outlook card for one end of the trip selected through navigation. The composable
 * reads the selected trip id from the route navigation parameters and turns the end string into a
 * TravelFlightEnd. It passes both, with the current leg index, to TravelTripOutlookViewModel.get.
 * It draws the card only while the view model's state is Content, and the view model also resolves
 * the route points' icons.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelOutlookRoutePoint
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelTripOutlook
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

/**
 * Compared against the lowercased end, so "Arrival" or "ARRIVAL" match; any other value, including
 * null, selects Departure.
 */
private const val ARRIVAL_END = "arrival"

/**
 * Departure/arrival outlook card for the selected trip, with a weather route
 * (Departure -> Arrival) when [showsRoute].
 *
 * [title] falls back to a departure or arrival title key chosen by [end]; [insightType] is only logged.
 */
@Composable
fun TravelTripOutlookModule(
    _id: String,
    title: String?,
    end: String?,
    showsRoute: Boolean?,
    insightType: String?,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of TravelTripOutlookModule with _id=$_id end=$end showsRoute=$showsRoute insightType=$insightType"
    }
    // Collected as state, so a change of navigation params recomposes the module with a new
    // selectedTripId.
    val routeNavigationParam by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val selectedTripId = routeNavigationParam.params[LocalNavigationParam.SelectedTripId]
    // Example: end "Arrival" lowercases to "arrival" and gives Arrival, while "dep" or null gives
    // Departure.
    val flightEnd = if (end?.lowercase() == ARRIVAL_END) TravelFlightEnd.Arrival else TravelFlightEnd.Departure
    // A null or blank title falls back to the key for flightEnd, so an empty string never reaches
    // the card.
    val viewTitle = title?.takeIf { it.isNotBlank() }
        ?: when (flightEnd) {
            TravelFlightEnd.Departure -> "TravelHub:departureOutlook"
            TravelFlightEnd.Arrival -> "TravelHub:arrivalOutlook"
        }
    // A null showsRoute becomes false here, matching the expanded flag passed to the card below.
    val viewModel = TravelTripOutlookViewModel.get(
        TravelTripOutlookViewModelData(
            id = _id,
            selectedTripId = selectedTripId,
            end = flightEnd,
            showsRoute = showsRoute == true,
            legIndex = LocalTripLegIndex.current,
        ),
    )
    // Loading and Unavailable render nothing, so the module takes no space until content arrives.
    when (val state = viewModel.uiState.collectAsState().value) {
        is TravelTripOutlookViewModel.UiState.Loading,
        is TravelTripOutlookViewModel.UiState.Unavailable,
        -> Unit

        is TravelTripOutlookViewModel.UiState.Content ->
            TravelTripOutlook(
                title = viewTitle,
                place = state.place,
                narrative = state.narrative,
                expanded = showsRoute == true,
                origin = state.origin?.toRoutePoint(viewModel),
                destination = state.destination?.toRoutePoint(viewModel),
                modifier = modifier,
            )
    }
}

/**
 * iconRes stays null when the point has no icon code, and the view model is asked only for present
 * codes.
 */
private fun TravelTripOutlookViewModel.OutlookPoint.toRoutePoint(viewModel: TravelTripOutlookViewModel) =
    TravelOutlookRoutePoint(
        place = place,
        condition = condition,
        temperature = temperature,
        iconRes = iconCode?.let { viewModel.iconFor(it) },
    )

private const val TAG = "TravelTripOutlookModule"
