/*
 * Lays out the trip detail screen: the ticket header (trip name, the selected leg's flight, a dates
 * chip and an add-flight chip while the trip has no flight), the trip hub's stop tabs when the trip
 * has stops, and the scrolling content below. The stops the hub shows are the trip's stops with an
 * airport code.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripHeaderStage
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripState
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripStop
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.flightLabel
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeader
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderChip
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderChipStyle
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHub
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubStop
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.filter

private const val ADD_FLIGHT_CHIP_TAG = "travelTripHeaderAddFlightChip"

/** Height of the placeholder body shown while the trip is still a preview. */
private val PREVIEW_BODY_HEIGHT = 240.dp

/** The trip's stops that can be drawn as hub tabs: those with an airport code. */
fun List<TripStop>.renderableStops(): List<TripStop> = filter { it.airportCode != null }

/** One hub tab per stop, described by its code and its place in the journey. */
fun List<TripStop>.toTripHubStops(): ImmutableList<TripHubStop> =
    mapNotNull { stop ->
        stop.airportCode?.let { code ->
            val role = when {
                stop.isJourneyDeparture -> "departure"
                stop.isJourneyArrival -> "arrival"
                else -> "layover"
            }
            TripHubStop(code, "$code, $role")
        }
    }.toImmutableList()

/**
 * The stop selected when nothing else is asked for: the last stop once the trip is arriving or has
 * arrived, else the first; -1 (no stop) when there are none.
 */
fun defaultSelectedStopIndex(tripState: TripState, stopCount: Int): Int = when {
    stopCount <= 0 -> -1
    tripState == TripState.ActiveArriving || tripState == TripState.Arrived -> stopCount - 1
    else -> 0
}

@Composable
fun TripEntityLayout(
    uiState: TripDetailViewModel.UiState,
    listBottomClearance: Dp,
    topPad: Dp,
    zoneId: ZoneId,
    stops: ImmutableList<TripHubStop>,
    selectedStopIndex: Int,
    onStopSelected: (Int) -> Unit,
    onBack: () -> Unit,
    onAddFlight: () -> Unit,
    modifier: Modifier = Modifier,
    onOptions: () -> Unit,
    onScrolled: () -> Unit,
    legIndex: Int?,
    content: @Composable () -> Unit,
) {
    val entity = uiState as? TripDetailViewModel.UiState.Entity
    val dates = entity?.let {
        formatTripDateRange(it.trip.departure, it.trip.arrival, it.departureZone ?: zoneId, arrivalZoneId = it.arrivalZone ?: it.departureZone ?: zoneId)
    }
    val chips = buildList {
        dates?.let {
            add(
                TravelTripHeaderChip(
                    it,
                    R.drawable.ic_calendar,
                    "Trip dates $it",
                    "travelTripHeaderDatesChip",
                    TravelTripHeaderChipStyle.Value,
                    translateLabel = false,
                    isInteractive = false,
                ),
            )
        }
        if (uiState.headerStage != TripHeaderStage.FlightsAndDates && entity != null) {
            add(
                TravelTripHeaderChip(
                    "TravelHub:addFlightNumber",
                    R.drawable.ic_plus_regular,
                    "Add flight number",
                    ADD_FLIGHT_CHIP_TAG,
                ),
            )
        }
    }.toImmutableList()
    val scrollState = rememberScrollState()
    val currentOnScrolled by rememberUpdatedState(onScrolled)
    // Each scroll gesture is reported once, when it starts.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.isScrollInProgress }
            .filter { it }
            .collect { currentOnScrolled() }
    }
    Column(modifier = modifier.fillMaxSize()) {
        TravelTripHeader(
            title = uiState.displayName,
            subtitle = entity?.trip?.takeIf { it.hasFlight }?.flightLabel(legIndex),
            chips = chips,
            backContentDescription = "Back",
            overflowContentDescription = "More options",
            onBackTap = onBack,
            // A preview has no saved trip to act on, so it shows no options.
            onOverflowTap = if (entity != null) onOptions else null,
            onChipTap = { chip -> if (chip.testTag == ADD_FLIGHT_CHIP_TAG) onAddFlight() },
            topInset = topPad,
        )
        if (stops.isNotEmpty()) {
            TripHub(
                stops = stops,
                selectedIndex = selectedStopIndex,
                onStopSelected = onStopSelected,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(bottom = listBottomClearance),
        ) {
            content()
        }
    }
}

/** Empty space of the body's height, shown until the trip is loaded. */
@Composable
internal fun PreviewBodyPlaceholder() {
    Box(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(PREVIEW_BODY_HEIGHT))
    }
}

// Empty composable content.
internal val emptyContent: @Composable () -> Unit = {
}

// Content that shows the preview body placeholder.
internal val previewBodyContent: @Composable () -> Unit = {
    PreviewBodyPlaceholder()
}
