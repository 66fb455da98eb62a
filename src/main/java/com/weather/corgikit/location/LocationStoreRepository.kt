/*
 * Declares storage for locations: writes take an AppState.Location and return the stored
 * LocationEntity, and rows are addressed by their latitude and longitude pair.
 */
package com.weather.corgikit.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.location.database.LocationEntity

import kotlin.Result

import kotlinx.coroutines.flow.Flow

/**
 * Stores locations keyed by latitude and longitude.
 */
interface LocationStoreRepository {
    /**
     * Returns a Result, so callers must check for failure instead of relying on a plain value.
     */
    suspend fun saveLocation(location: AppState.Location): Result<LocationEntity>
    suspend fun getAllAsLocations(): Result<List<AppState.Location>>
    /** Stream of all stored locations. */
    fun observeAll(): Flow<List<LocationEntity>>
    suspend fun getAll(): List<LocationEntity>
    suspend fun getByLatLng(latitude: Double, longitude: Double): LocationEntity?
    suspend fun updateExpiredAt(latitude: Double, longitude: Double, expiredAt: Long?)
    suspend fun deleteByLatLng(latitude: Double, longitude: Double)
    suspend fun deleteAll()
}
