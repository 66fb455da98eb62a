package com.weather.weatherkit.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Data-access for the native contract cache. [put] replaces a row wholesale
 * via [OnConflictStrategy.REPLACE].
 */
@Dao
public interface WeatherResponseCacheDao {

    /** Returns the keyed row, or null when nothing is cached for it. */
    @Query("SELECT * FROM weather_response_cache WHERE product_set_key = :productSetKey AND params_hash = :paramsHash LIMIT 1")
    public suspend fun get(productSetKey: String, paramsHash: String): WeatherResponseCacheEntity?

    /** Observes every change to the keyed row; emits null once it is deleted. */
    @Query("SELECT * FROM weather_response_cache WHERE product_set_key = :productSetKey AND params_hash = :paramsHash LIMIT 1")
    public fun observe(productSetKey: String, paramsHash: String): Flow<WeatherResponseCacheEntity?>

    /**
     * Upserts one row through [insertOrReplace], leaving `forceRefresh` at the
     * entity's default.
     */
    public suspend fun put(
        productSetKey: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    ) = insertOrReplace(
        WeatherResponseCacheEntity(
            productSetKey = productSetKey,
            paramsHash = paramsHash,
            json = json,
            storedAtMillis = storedAtMillis,
            freshUntilMillis = freshUntilMillis,
            staleUntilMillis = staleUntilMillis,
        ),
    )

    /** The row upsert itself (`REPLACE`). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insertOrReplace(entity: WeatherResponseCacheEntity)

    /**
     * Marks the cached rows so the next read treats them as a miss without
     * destroying the stale JSON.
     */
    @Query("UPDATE weather_response_cache SET force_refresh = 1")
    public suspend fun invalidate()

    /** Deletes every row. */
    @Query("DELETE FROM weather_response_cache")
    public suspend fun deleteAll()

    /** Removes the rows that have passed their stale window. */
    @Query("DELETE FROM weather_response_cache WHERE stale_until_millis < :now")
    public suspend fun deleteExpired(now: Long)
}
