package com.weather.corgikit.location.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Rows are keyed by the exact (latitude, longitude) pair. Every lookup, update and delete compares
 * Doubles with `=`, so a coordinate that differs only by rounding matches no row.
 */
@Dao
interface LocationDao {

    /**
     * Persist a location entry, replacing any existing row with the same coordinates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: LocationEntity): Long

    /**
     * Emits the full table again after every write to locations, expired rows included.
     */
    @Query("SELECT * FROM locations")
    fun observeAll(): Flow<List<LocationEntity>>

    /** Returns all persisted locations (including expired forecasts). */
    @Query("SELECT * FROM locations")
    suspend fun getAll(): List<LocationEntity>

    /**
     * Returns a single row matching [latitude] and [longitude], or `null` if none exists.
     */
    @Query(
        "SELECT * FROM locations WHERE latitude = :latitude AND longitude = :longitude LIMIT 1",
    )
    suspend fun getByLatLng(
        latitude: Double,
        longitude: Double,
    ): LocationEntity?

    /** Remove rows matching [latitude] and [longitude]. No-op if none exist. */
    @Query("DELETE FROM locations WHERE latitude = :latitude AND longitude = :longitude")
    suspend fun deleteByLatLng(
        latitude: Double,
        longitude: Double,
    )

    /** Sets [LocationEntity.expiredAt] for the row matching [latitude] and [longitude]; `null` clears it. */
    @Query("UPDATE locations SET expired_at = :expiredAt WHERE latitude = :latitude AND longitude = :longitude")
    suspend fun updateExpiredAt(
        latitude: Double,
        longitude: Double,
        expiredAt: Long?,
    )

    /**
     * Empties the table; no-op when already empty.
     */
    @Query("DELETE FROM locations")
    suspend fun deleteAll()
}
