/*
 * Shows the flight-status detail for one trip leg inside a travel chiclet modal. Trip id, flight
 * end and leg index come from the current route's navigation parameters and are passed to a
 * TravelChicletsViewModel. The modal then watches that view model's UI state. When a sheet and a
 * position are both present, it renders the full flight-status sheet; otherwise it renders a
 * placeholder. Both paths share one close handler.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelChicletKind
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetUnavailable
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletScales
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusDetailSheet
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

private const val TAG = "TravelFlightStatusModal"

/**
 * Flight Status chiclet modal.
 *
 * Reads the selected trip, flight leg and flight end from the route navigation parameters and shows the
 * flight-status sheet for them, or an unavailable sheet while loading or when no data is present.
 */
@Composable
fun TravelFlightStatusModal(
    _id: String,
    travelCategory: String?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    // This runs before the early return further down, so every composition registers it, whichever
    // sheet ends up shown.
    HandPageBackOnDispose(_id)
    // The message is built only when at least one adapter accepts debug output for this tag. It is
    // then sent only to those accepting adapters.
    if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.module) }) {
        val message = "composition of TravelFlightStatusModal with _id=${_id}"
        logger.adapters.filter { it.filter.d(TAG, LoggingMetaTags.module) }
            .forEach { adapter ->
                adapter.d(TAG, LoggingMetaTags.module.distinct(), message)
            }
    }

    // Collecting the flow as state makes the modal recompose whenever the route parameters change,
    // which re-reads the trip, end and leg.
    val rawParam by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val navigationParams = rawParam.params
    // An absent key gives a null tripId, which is passed on to the view model unchanged.
    val tripId = navigationParams[LocalNavigationParam.SelectedTripId] as String?
    val flightEnd = TravelFlightEnd.resolve(
        authored = null,
        published = navigationParams[LocalNavigationParam.SelectedFlightEnd] as String?,
    )
    // Falls back to the leg index of the enclosing composition when the route carries none.
    val legIndex = (navigationParams[LocalNavigationParam.SelectedFlightLeg] as String?)?.toIntOrNull()
        ?: LocalTripLegIndex.current
    // A route leg of "2" reaches the view model as 2, while "x" or no value reaches it as
    // LocalTripLegIndex.current.
    val viewModel = TravelChicletsViewModel.get(
        TravelChicletsViewModelData(
            _id,
            tripId,
            flightEnd,
            legIndex,
            true,
        ),
    )
    val uiState by viewModel.uiState.collectAsState()
    val closeModal = rememberChicletSheetCloseHandler(
        kind = TravelChicletKind.FlightStatus,
    )
    // The safe cast turns every state other than Content into null, so both sheet and position are
    // null.
    val content = uiState as? TravelChicletsViewModel.UiState.Content
    val sheet = content?.flightStatusSheet
    val position = content?.flightStatus
    // Both values are required. The placeholder shows a loading indicator only for the Loading
    // state and a plain unavailable view for any other state.
    if (sheet == null || position == null) {
        ChicletDetailSheetUnavailable(
            testTag = "travelChicletFlightStatusSheet",
            titleKey = "TravelHub:flightStatus",
            modifier = modifier,
            isLoading = uiState is TravelChicletsViewModel.UiState.Loading,
            onClick = closeModal,
        )
        // Returning here keeps FlightStatusDetailSheet from ever composing with missing data.
        return
    }

    // The position is turned into a label key by ChicletScales. The authored narrative is
    // travelCategory and may be null.
    FlightStatusDetailSheet(
        flight = sheet.flightLabel,
        statusKey = ChicletScales.flightStatusLabelKey(position),
        departText = sheet.departureAirport,
        departTime = sheet.departureTime,
        arriveText = sheet.arrivalAirport,
        arriveTime = sheet.arrivalTime,
        modifier = modifier,
        narrativeKey = travelCategory,
        onClick = closeModal,
    )
}
