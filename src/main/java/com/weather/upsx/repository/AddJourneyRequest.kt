/*
 * Adds a journey built from a label and legs to a trip, returning the created Journey as a Result.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg

class AddJourneyRequest(
    private val repository: UpsxTripRepository,
    private val tripId: String,
    private val label: JourneyLabel,
    private val legs: List<Leg>,
) {
    /**
     * Runs through the repository's requestWithRefresh, tagged "addJourney".
     */
    suspend operator fun invoke(): Result<Journey> = repository.requestWithRefresh("addJourney") {
        repository.tripService.addJourney(tripId, label, legs)
    }
}
