/*
 * Updates a trip's name and journeys by running updateTripService inside requestWithRefresh,
 * tagged "updateTrip" as its source.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Journey
import com.weather.upsx.model.Trip

internal suspend fun UpsxTripRepository.updateTripRequest(
    tripId: String,
    name: String,
    journeys: List<Journey>
): Result<Trip> = requestWithRefresh(source = "updateTrip") {
    updateTripService(
        tripId = tripId,
        name = name,
        journeys = journeys
    )
}
