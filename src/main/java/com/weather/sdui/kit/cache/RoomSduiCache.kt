/*
 * Adapts the Room DAO to the cache interface. It converts stored rows into entries and builds rows
 * from put arguments. Maintenance calls go straight to the matching DAO query.
 */
package com.weather.sdui.kit.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class RoomSduiCache(
    private val dao: SduiCacheDao,
) : SduiCache {

    override suspend fun get(viewDataType: String, paramsHash: String): SduiCacheEntry? =
        dao.get(viewDataType, paramsHash)?.toEntry()

    /**
     * A null row stays null, so collectors see removal as a null emission.
     */
    override fun observe(viewDataType: String, paramsHash: String): Flow<SduiCacheEntry?> =
        dao.observe(viewDataType, paramsHash).map { it?.toEntry() }

    override suspend fun put(
        viewDataType: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    ) {
        // Resetting forceRefresh to false means a new write clears an earlier invalidate for that
        // key.
        dao.insertOrReplace(
            SduiCacheEntity(
                viewDataType = viewDataType,
                paramsHash = paramsHash,
                json = json,
                storedAtMillis = storedAtMillis,
                freshUntilMillis = freshUntilMillis,
                staleUntilMillis = staleUntilMillis,
                forceRefresh = false,
            ),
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

    /**
     * Drops the key columns; the caller already holds them.
     */
    private fun SduiCacheEntity.toEntry(): SduiCacheEntry = SduiCacheEntry(
        json = json,
        storedAtMillis = storedAtMillis,
        freshUntilMillis = freshUntilMillis,
        staleUntilMillis = staleUntilMillis,
        forceRefresh = forceRefresh,
    )
}
