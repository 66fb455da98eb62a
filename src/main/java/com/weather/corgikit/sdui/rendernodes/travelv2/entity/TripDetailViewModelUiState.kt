package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripEntityUiModel
import com.weather.upsx.model.Trip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads airport details and flight statuses concurrently. The airport lookup is bounded by a
 * 2 second timeout and yields an empty map when it times out or the model has no flight.
 */
internal suspend fun TripDetailViewModel.loadAirportsAndStatuses(
    scope: CoroutineScope,
    model: TripEntityUiModel,
    trip: Trip?
): Pair<Map<String, TravelAirportDetails>, Map<String, TravelFlightStatus>> {
    // This starts before the airport lookup so statuses load while airports are awaited. The 2
    // second timeout applies only to airports.
    val statusesDeferred = scope.async { loadStatuses(model, trip) }
    val airports = if (model.hasFlight) {
        // If the lookup runs past 2 seconds it is cancelled and gives null, which falls back to an
        // empty map.
        withTimeoutOrNull(2_000L) { airportDetails(model) } ?: emptyMap()
    } else {
        emptyMap()
    }
    return airports to statusesDeferred.await()
}
