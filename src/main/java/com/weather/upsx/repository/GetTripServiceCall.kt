/*
 * Fetches one trip straight from the trip service, unwrapped, and returns its Result unchanged.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Trip
import kotlin.Result

internal class GetTripServiceCall(private val repository: UpsxTripRepository,
                                  private val tripId: String) {
    suspend operator fun invoke(): Result<Trip> =
        repository.tripService.getTrip(tripId)
}
