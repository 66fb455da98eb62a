package com.weather.upsx.repository

import kotlin.Result

/**
 * Deletes a specific leg from a trip by its leg identifier.
 */
internal class DeleteLegCall(private val repository: UpsxTripRepository,
                              private val tripId: String, private val legId: String) {
    /**
     * Built inside the block, so every run of the block sends a new delete request.
     */
    suspend operator fun invoke(): Result<Unit> =
        repository.requestWithRefresh("deleteLeg") {
            DeleteLegServiceCall(repository, tripId, legId)()
        }
}
