/*
 * Deletes a journey from a trip, identified by the trip and journey ids.
 */
package com.weather.upsx.repository

class JourneyDeleteRequest(
    private val repository: UpsxTripRepository,
    private val tripId: String,
    private val journeyId: String,
) {
    /**
     * Calls the service directly, without requestWithRefresh.
     */
    suspend operator fun invoke(): Result<Unit> =
        repository.tripService.deleteJourney(tripId, journeyId)
}
