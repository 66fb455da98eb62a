package com.weather.b2c.mobile.flagshipdata.cache

import kotlinx.coroutines.flow.Flow

/**
 * Persistent cache for view data payloads.
 *
 * One row per `(viewDataType, paramsHash)`. Each row is fresh until
 * [WeatherCacheEntry.freshUntilMillis] and kept until
 * [WeatherCacheEntry.staleUntilMillis], after which [deleteExpired] removes it.
 */
interface WeatherCache {
    /** Emits the cached entry for one key, regardless of freshness. */
    fun observe(viewDataType: String, paramsHash: String): Flow<WeatherCacheEntry?>

    /**
     * One-shot read that returns the row whatever its deadlines or forceRefresh, or null when
     * absent.
     */
    suspend fun get(viewDataType: String, paramsHash: String): WeatherCacheEntry?

    suspend fun put(
        viewDataType: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    )

    /** Marks every cached row for forced refresh. */
    suspend fun invalidate()

    /** Drops rows whose stale deadline is at or before [now]. */
    suspend fun deleteExpired(now: Long)

    /**
     * Removes every row, including ones still fresh.
     */
    suspend fun deleteAll()
}
