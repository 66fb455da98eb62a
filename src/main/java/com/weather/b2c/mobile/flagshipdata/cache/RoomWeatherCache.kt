/*
 * Adapts the Room DAO to the WeatherCache interface: each call forwards to the matching DAO query,
 * and rows come back as WeatherCacheEntry values without their key columns. Writes go through
 * insertOrReplace, so a put for an existing (viewDataType, paramsHash) key overwrites the whole
 * row.
 */
package com.weather.b2c.mobile.flagshipdata.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomWeatherCache(private val dao: WeatherCacheDao) : WeatherCache {

    /**
     * A key with no row emits null, and the mapping passes that null on instead of building an
     * entry.
     */
    override fun observe(viewDataType: String, paramsHash: String): Flow<WeatherCacheEntry?> =
        dao.observe(viewDataType, paramsHash).map { it?.toEntry() }

    override suspend fun get(viewDataType: String, paramsHash: String): WeatherCacheEntry? =
        dao.get(viewDataType, paramsHash)?.toEntry()

    override suspend fun put(
        viewDataType: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    ) {
        // Writing forceRefresh as false clears any flag set by invalidate, because the old row is
        // replaced rather than merged.
        dao.insertOrReplace(
            WeatherCacheEntity(
                viewDataType = viewDataType,
                paramsHash = paramsHash,
                json = json,
                storedAtMillis = storedAtMillis,
                freshUntilMillis = freshUntilMillis,
                staleUntilMillis = staleUntilMillis,
                forceRefresh = false,
            )
        )
    }

    override suspend fun invalidate() {
        dao.invalidate()
    }

    override suspend fun deleteExpired(now: Long) {
        dao.deleteExpired(now)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    private fun WeatherCacheEntity.toEntry() = WeatherCacheEntry(
        json = json,
        storedAtMillis = storedAtMillis,
        freshUntilMillis = freshUntilMillis,
        staleUntilMillis = staleUntilMillis,
        forceRefresh = forceRefresh,
    )
}
