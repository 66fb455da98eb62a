/*
 * Defines the storage contract for airports and trips. Saves, updates, deletes and lookups by id
 * are suspend calls, and both save calls return a Long. Tracked airports, recent airports and all
 * trip details are exposed as Flows for callers to collect.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import kotlinx.coroutines.flow.Flow

interface TravelRepository {
    // Airport operations
    suspend fun saveAirport(airport: AirportModel): Long
    suspend fun updateAirport(airport: AirportModel)
    suspend fun deleteAirport(airport: AirportModel)
    suspend fun fetchAirportByID(id: Long): AirportModel

    fun fetchTrackedAirports(): Flow<List<AirportModel>>
    fun fetchRecentAirports(): Flow<List<AirportModel>>

    // Trip operations
    suspend fun saveTripDetails(tripDetails: TripDetailsModel): Long
    suspend fun updateTrip(tripDetails: TripDetailsModel)

    suspend fun saveAbandonedTripDetails(tripDetails: TripDetailsModel)
    suspend fun deleteTrip(tripDetails: TripDetailsModel)
    suspend fun fetchTripByID(id: Long): TripDetailsModel

    fun fetchTripDetails(): Flow<List<TripDetailsModel>>
}
