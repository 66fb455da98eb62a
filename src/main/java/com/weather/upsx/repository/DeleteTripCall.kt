/*
 * Invoking this object hands the repository's request wrapper an operation label and a
 * trip-deletion block.
 */
package com.weather.upsx.repository

import kotlin.Result

/**
 * Deletes the whole trip, wrapped in [UpsxTripRepository.requestWithRefresh].
 */
internal class DeleteTripCall(private val repository: UpsxTripRepository,
                               private val tripId: String) {
    suspend operator fun invoke(): Result<Unit> =
        repository.requestWithRefresh("deleteTrip") {
            // A new service call is created whenever the block runs.
            DeleteTripServiceCall(repository, tripId)()
        }
}
