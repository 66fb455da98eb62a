/*
 * Fetches the trip list straight from the service, bypassing requestWithRefresh.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Trip

class TripsFetch(private val repository: UpsxTripRepository) {
    suspend operator fun invoke(): Result<List<Trip>> =
        repository.tripService.getTrips()
}
