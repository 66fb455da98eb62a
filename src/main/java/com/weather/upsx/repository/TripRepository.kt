/*
 * Declares the storage contract for trips that contain journeys, which in turn contain legs.
 * Suspending create, read, update and delete calls wrap their outcomes in Kotlin Result, and
 * tripsFlow lets observers follow the trip list.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import kotlinx.coroutines.flow.Flow

interface TripRepository {
    val tripsFlow: Flow<List<Trip>>

    suspend fun createTrip(
        name: String?,
        journeys: List<Journey>,
    ): Result<Trip>

    suspend fun getTrips(): Result<List<Trip>>

    /**
     * Result<Trip?> lets a successful lookup return null, so callers must handle a missing trip
     * separately from a failed call.
     */
    suspend fun getTrip(tripId: String): Result<Trip?>

    suspend fun updateTrip(
        tripId: String,
        name: String?,
        journeys: List<Journey>,
    ): Result<Trip>

    suspend fun deleteTrip(tripId: String): Result<Unit>

    suspend fun addJourney(
        tripId: String,
        label: JourneyLabel,
        legs: List<Leg>,
    ): Result<Journey>

    suspend fun updateJourney(
        tripId: String,
        journeyId: String,
        label: JourneyLabel,
        legs: List<Leg>,
    ): Result<Journey>

    suspend fun deleteJourney(
        tripId: String,
        journeyId: String,
    ): Result<Unit>

    suspend fun addLeg(
        tripId: String,
        journeyId: String,
        leg: Leg,
    ): Result<Leg>

    /**
     * Unlike addLeg, this call and deleteLeg take only tripId and legId, with no journeyId.
     */
    suspend fun updateLeg(
        tripId: String,
        legId: String,
        leg: Leg,
    ): Result<Leg>

    suspend fun deleteLeg(
        tripId: String,
        legId: String,
    ): Result<Unit>
}
