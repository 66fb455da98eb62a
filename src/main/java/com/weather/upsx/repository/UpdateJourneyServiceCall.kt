/*
 * Sends a journey's new label and legs to the trip service in one unwrapped call, and returns its
 * Result<Journey> unchanged.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import kotlin.Result

/**
 * All inputs are fixed at construction, so each invoke repeats the same update.
 */
internal class UpdateJourneyServiceCall(private val repository: UpsxTripRepository,
                                        private val tripId: String, private val journeyId: String,
                                        private val label: JourneyLabel, private val legs: List<Leg>) {
    suspend operator fun invoke(): Result<Journey> =
        repository.tripService.updateJourney(tripId, journeyId, label, legs)
}
