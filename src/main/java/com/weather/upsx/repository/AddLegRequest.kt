/*
 * Adds one leg to a journey within a trip, returning the resulting Leg as a Result.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Leg

class AddLegRequest(
    private val repository: UpsxTripRepository,
    private val tripId: String,
    private val journeyId: String,
    private val leg: Leg,
) {
    /**
     * Tagged "addLeg" for requestWithRefresh.
     */
    suspend operator fun invoke(): Result<Leg> = repository.requestWithRefresh("addLeg") {
        repository.tripService.addLeg(tripId, journeyId, leg)
    }
}
