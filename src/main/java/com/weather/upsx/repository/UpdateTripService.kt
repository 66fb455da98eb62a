/*
 * Forwards a trip update directly to tripService.updateTrip, with no wrapping, and returns its
 * Result as is.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Journey
import com.weather.upsx.model.Trip

internal suspend fun UpsxTripRepository.updateTripService(
    tripId: String,
    name: String,
    journeys: List<Journey>
): Result<Trip> = tripService.updateTrip(
    tripId = tripId,
    name = name,
    journeys = journeys
)
