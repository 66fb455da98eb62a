package com.weather.b2c.mobile.flagshipdata.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for cached view data payloads, one row per
 * `(viewDataType, paramsHash)`.
 */
@Dao
interface WeatherCacheDao {

    /**
     * REPLACE overwrites the whole conflicting row, so no column of the old row survives a second
     * insert for the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(entity: WeatherCacheEntity)

    /** Emits the row for one key, re-querying whenever the table changes. */
    @Query(
        "SELECT * FROM weather_view_data_cache " +
            "WHERE viewDataType = :viewDataType AND paramsHash = :paramsHash " +
            "LIMIT 1"
    )
    /**
     * Any write to weather_view_data_cache re-emits, even a write for another key.
     */
    fun observe(viewDataType: String, paramsHash: String): Flow<WeatherCacheEntity?>

    /** One-shot read of the latest payload, regardless of staleness. */
    @Query(
        "SELECT * FROM weather_view_data_cache " +
            "WHERE viewDataType = :viewDataType AND paramsHash = :paramsHash " +
            "LIMIT 1"
    )
    suspend fun get(viewDataType: String, paramsHash: String): WeatherCacheEntity?

    /** Marks every row for forced refresh. */
    @Query("UPDATE weather_view_data_cache SET forceRefresh = 1")
    suspend fun invalidate()

    /**
     * The bound is inclusive. With now = 1000, a row with staleUntilMillis = 1000 is deleted.
     */
    @Query("DELETE FROM weather_view_data_cache WHERE staleUntilMillis <= :now")
    suspend fun deleteExpired(now: Long)

    @Query("DELETE FROM weather_view_data_cache")
    suspend fun deleteAll()

    /** Stores a row with forceRefresh left at its default. */
    suspend fun put(
        viewDataType: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    ) {
        // The arguments are positional and must follow the entity's constructor order, with
        // forceRefresh omitted.
        insertOrReplace(
            WeatherCacheEntity(
                viewDataType,
                paramsHash,
                json,
                storedAtMillis,
                freshUntilMillis,
                staleUntilMillis,
            )
        )
    }
}
