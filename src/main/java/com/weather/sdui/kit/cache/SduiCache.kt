package com.weather.sdui.kit.cache

import kotlinx.coroutines.flow.Flow

/**
 * Кеш SDUI JSON. In-memory LRU поверх другого кеша — [InMemorySduiCache].
 */
interface SduiCache {

    /**
     * Returns null when nothing is stored for the pair.
     */
    suspend fun get(viewDataType: String, paramsHash: String): SduiCacheEntry?

    fun observe(viewDataType: String, paramsHash: String): Flow<SduiCacheEntry?>

    suspend fun put(
        viewDataType: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    )

    /** Помечает все строки `force_refresh = 1`. */
    suspend fun invalidate()

    /**
     * Both implementations here remove entries whose staleUntilMillis is strictly below now.
     */
    suspend fun deleteExpired(now: Long)

    suspend fun deleteAll()
}
