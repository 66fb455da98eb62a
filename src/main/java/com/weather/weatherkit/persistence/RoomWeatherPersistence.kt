/*
 * Adapts the Room cache DAO to WeatherPersistence: reads and observations map rows to Entry,
 * writes build a whole new row with forceRefresh false, and bulk operations delegate to SQL.
 * invalidate flags every row, and a later put clears the flag only for its own key pair.
 */
package com.weather.weatherkit.persistence

import com.weather.weatherkit.persistence.WeatherPersistence.Entry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed [WeatherPersistence] over [WeatherResponseCacheDao].
 *
 * Stores the provider's wire-format JSON verbatim.
 */
public class RoomWeatherPersistence(
    private val dao: WeatherResponseCacheDao,
) : WeatherPersistence {

    /**
     * Null when no row matches both keys.
     */
    override suspend fun get(productSetKey: String, paramsHash: String): Entry? =
        dao.get(productSetKey, paramsHash)?.toEntry()

    /**
     * A deleted row is mapped to a null emission.
     */
    override fun observe(productSetKey: String, paramsHash: String): Flow<Entry?> =
        dao.observe(productSetKey, paramsHash).map { it?.toEntry() }

    override suspend fun put(
        productSetKey: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    ) {
        // Every write clears `force_refresh`: the flag only bypasses the cache
        // until the next stored answer.
        dao.insertOrReplace(
            WeatherResponseCacheEntity(
                productSetKey = productSetKey,
                paramsHash = paramsHash,
                json = json,
                storedAtMillis = storedAtMillis,
                freshUntilMillis = freshUntilMillis,
                staleUntilMillis = staleUntilMillis,
                forceRefresh = false,
            ),
        )
    }

    /**
     * Flags every row at once, and the stored JSON stays readable.
     */
    override suspend fun invalidate(): Unit = dao.invalidate()

    override suspend fun deleteAll(): Unit = dao.deleteAll()

    /**
     * The comparison is strict less-than, so with now at 1000, a row whose staleUntilMillis is
     * 1000 is kept.
     */
    override suspend fun deleteExpired(now: Long): Unit = dao.deleteExpired(now)

    /**
     * The key columns are dropped.
     */
    private fun WeatherResponseCacheEntity.toEntry() = Entry(
        json = json,
        storedAtMillis = storedAtMillis,
        freshUntilMillis = freshUntilMillis,
        staleUntilMillis = staleUntilMillis,
        forceRefresh = forceRefresh,
    )
}
