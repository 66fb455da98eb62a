/*
 * Callable that routes one journey deletion through the repository's shared request wrapper.
 */
package com.weather.upsx.repository

import kotlin.Result

/**
 * Deletes a journey from a trip, wrapped in [UpsxTripRepository.requestWithRefresh].
 */
internal class DeleteJourneyCall(private val repository: UpsxTripRepository,
                                  private val tripId: String, private val journeyId: String) {
    suspend operator fun invoke(): Result<Unit> =
        repository.requestWithRefresh("deleteJourney") {
            // The block builds a fresh service call each time it runs, with the same ids.
            DeleteJourneyServiceCall(repository, tripId, journeyId)()
        }
}
