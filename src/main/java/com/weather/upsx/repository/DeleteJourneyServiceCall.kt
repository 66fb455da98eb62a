/*
 * Calls the trip service's deleteJourney directly, with no wrapper, and returns its Result as is.
 */
package com.weather.upsx.repository

import kotlin.Result

internal class DeleteJourneyServiceCall(private val repository: UpsxTripRepository,
                                       private val tripId: String, private val journeyId: String) {
    suspend operator fun invoke(): Result<Unit> =
        repository.tripService.deleteJourney(tripId, journeyId)
}
