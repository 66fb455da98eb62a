/*
 * Calls the trip service's deleteLeg directly, with no wrapper, and returns its Result unchanged.
 */
package com.weather.upsx.repository

import kotlin.Result

internal class DeleteLegServiceCall(private val repository: UpsxTripRepository,
                                    private val tripId: String, private val legId: String) {
    suspend operator fun invoke(): Result<Unit> =
        repository.tripService.deleteLeg(tripId, legId)
}
