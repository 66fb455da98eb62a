/*
 * Creates a named trip from a list of journeys, returning the new Trip as a Result.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Journey
import com.weather.upsx.model.Trip

class TripCreateRequest(
    private val repository: UpsxTripRepository,
    private val name: String,
    private val journeys: List<Journey>,
) {
    /**
     * Wrapped by requestWithRefresh under "createTrip".
     */
    suspend operator fun invoke(): Result<Trip> = repository.requestWithRefresh("createTrip") {
        repository.tripService.createTrip(name, journeys)
    }
}
