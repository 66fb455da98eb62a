/*
 * Calls the trip service's deleteTrip directly, unwrapped, and returns its Result unchanged.
 */
package com.weather.upsx.repository

import kotlin.Result

internal class DeleteTripServiceCall(private val repository: UpsxTripRepository,
                                     private val tripId: String) {
    suspend operator fun invoke(): Result<Unit> =
        repository.tripService.deleteTrip(tripId)
}
