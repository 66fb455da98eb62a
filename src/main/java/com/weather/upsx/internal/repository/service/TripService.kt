/*
 * Suspending create, read, update and delete contract for trips and their nested journeys and
 * legs, each reported through Result. Journeys are addressed by tripId plus journeyId, and legs by
 * tripId plus legId.
 */
package com.weather.upsx.internal.repository.service

import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip

interface TripService {
    suspend fun getTrips(): Result<List<Trip>>

    /**
     * name is nullable on create and update, while the journeys list is always required.
     */
    suspend fun createTrip(name: String?, journeys: List<Journey>): Result<Trip>

    suspend fun getTrip(tripId: String): Result<Trip>

    suspend fun updateTrip(tripId: String, name: String?, journeys: List<Journey>): Result<Trip>

    suspend fun deleteTrip(tripId: String): Result<Unit>

    /**
     * addJourney takes a label and a leg list; updateJourney takes the same pair plus the
     * journeyId.
     */
    suspend fun addJourney(tripId: String, label: JourneyLabel, legs: List<Leg>): Result<Journey>

    suspend fun updateJourney(tripId: String, journeyId: String, label: JourneyLabel, legs: List<Leg>): Result<Journey>

    suspend fun deleteJourney(tripId: String, journeyId: String): Result<Unit>

    suspend fun addLeg(tripId: String, journeyId: String, leg: Leg): Result<Leg>

    /**
     * Unlike addLeg, updateLeg and deleteLeg take no journeyId: a leg is located by tripId and
     * legId alone.
     */
    suspend fun updateLeg(tripId: String, legId: String, leg: Leg): Result<Leg>

    suspend fun deleteLeg(tripId: String, legId: String): Result<Unit>
}
