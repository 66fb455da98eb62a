/*
 * Stores AppState.Location values in the location database as Moshi JSON, together with their
 * coordinates rounded to five decimals, and reads them back. Every call keyed by coordinates
 * rounds them with the same helper, so saves, lookups, expiry updates and deletes all address the
 * same row. A save keeps an existing row's createdAt and sets updatedAt to now. Save and read
 * failures are logged and returned as Result.
 */
package com.weather.corgikit.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.corgikit.context.AppState
import com.weather.corgikit.location.database.LocationDao
import com.weather.corgikit.location.database.LocationEntity
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow

/**
 * Local repository that persists AppState.Location objects as JSON through the location database.
 *
 * Rounds coordinates to 5 decimal places (~1.1m precision) before storing and looking them up.
 */
class MainLocationStoreRepository(
    private val locationDao: LocationDao,
    private val moshi: Moshi,
    private val logger: Logger,
) : LocationStoreRepository {

    /**
     * Created on first use, so the Moshi adapter lookup happens only when JSON is first written or
     * read.
     */
    private val locationAdapter: JsonAdapter<AppState.Location> by lazy {
        moshi.adapter(AppState.Location::class.java)
    }

    /**
     * Math.rint rounds to the nearest value, with ties to even. For example, 12.3456789 becomes
     * 1234567.89, then 1234568, then 12.34568.
     */
    private fun Double.roundCoord(): Double =
        Math.rint(this * 100000.0) / 100000.0

    override suspend fun saveLocation(location: AppState.Location): Result<LocationEntity> = runCatching {
        val json = locationAdapter.toJson(location)
        val now = System.currentTimeMillis()
        val lat = location.originalLat.roundCoord()
        val lng = location.originalLng.roundCoord()
        // The lookup uses the rounded pair, so saving the same place again keeps its first
        // createdAt. A new place gets now.
        val existingCreatedAt = locationDao.getByLatLng(lat, lng)?.createdAt ?: now
        val entity = LocationEntity(
            placeId = location.placeId,
            displayName = location.displayName,
            latitude = lat,
            longitude = lng,
            ianaTimeZone = location.ianaTimeZone,
            locationJson = json,
            createdAt = existingCreatedAt,
            updatedAt = now,
        )
        locationDao.save(entity)
        // The log shows the unrounded coordinates, which can differ from the stored ones.
        logger.d(TAG, META_TAGS) { "Saved location: (${location.originalLat}, ${location.originalLng})" }
        entity
    }.onFailure { e ->
        logger.e(TAG, META_TAGS, e) { "Failed to save location: (${location.originalLat}, ${location.originalLng})" }
    }

    override suspend fun getByLatLng(latitude: Double, longitude: Double): LocationEntity? {
        return locationDao.getByLatLng(latitude.roundCoord(), longitude.roundCoord())
    }

    override suspend fun updateExpiredAt(latitude: Double, longitude: Double, expiredAt: Long?) {
        locationDao.updateExpiredAt(latitude.roundCoord(), longitude.roundCoord(), expiredAt)
    }

    override suspend fun getAllAsLocations(): Result<List<AppState.Location>> = runCatching {
        locationDao.getAll().mapNotNull { entity ->
            try {
                // A row whose JSON throws is logged and skipped. A null result is also dropped by
                // mapNotNull.
                locationAdapter.fromJson(entity.locationJson)
            } catch (e: Exception) {
                logger.e(TAG, META_TAGS, e) { "Failed to deserialize location: (${entity.latitude}, ${entity.longitude})" }
                null
            }
        }
    }

    /**
     * Returns rows as stored, without rounding or JSON parsing.
     */
    override suspend fun getAll(): List<LocationEntity> {
        return locationDao.getAll()
    }

    override fun observeAll(): Flow<List<LocationEntity>> {
        return locationDao.observeAll()
    }

    override suspend fun deleteByLatLng(latitude: Double, longitude: Double) {
        locationDao.deleteByLatLng(latitude.roundCoord(), longitude.roundCoord())
    }

    override suspend fun deleteAll() {
        locationDao.deleteAll()
    }

    companion object {
        private const val TAG = "LocationStoreRepository"
        private val META_TAGS = listOf("location")
    }
}
