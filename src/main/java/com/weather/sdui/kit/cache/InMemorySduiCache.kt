/*
 * Keeps a bounded in-memory LRU map of entries in front of a delegate cache. Both layers are
 * addressed by the same view data type and params hash. Reads try memory first and fill it from
 * the delegate on a miss. Writes and maintenance calls change memory first and then the delegate.
 * observe passes the delegate's stream through and mirrors each emission into memory.
 */
package com.weather.sdui.kit.cache

import android.util.LruCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * LRU-память поверх делегата [SduiCache]: чтение сначала из памяти, затем из делегата.
 */
class InMemorySduiCache(
    private val delegate: SduiCache,
    maxEntries: Int = DEFAULT_MAX_ENTRIES,
) : SduiCache {

    /**
     * LruCache's default sizeOf counts each entry as 1, so maxEntries caps the number of entries.
     */
    private val memory = object : LruCache<String, SduiCacheEntry>(maxEntries) {}

    override suspend fun get(viewDataType: String, paramsHash: String): SduiCacheEntry? {
        val key = key(viewDataType, paramsHash)
        // A memory hit returns without calling the delegate, so its forceRefresh flag comes from
        // the in-memory copy.
        memory[key]?.let { return it }
        // A delegate miss returns null and leaves memory unchanged.
        return delegate.get(viewDataType, paramsHash)?.also { memory.put(key, it) }
    }

    override fun observe(viewDataType: String, paramsHash: String): Flow<SduiCacheEntry?> =
        delegate.observe(viewDataType, paramsHash).onEach { entry ->
            val key = key(viewDataType, paramsHash)
            if (entry != null) {
                memory.put(key, entry)
            } else {
                // A null emission drops the stale memory copy, so a later get falls through to the
                // delegate.
                memory.remove(key)
            }
        }

    override suspend fun put(
        viewDataType: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    ) {
        val key = key(viewDataType, paramsHash)
        memory.put(
            key,
            SduiCacheEntry(
                json = json,
                storedAtMillis = storedAtMillis,
                freshUntilMillis = freshUntilMillis,
                staleUntilMillis = staleUntilMillis,
                forceRefresh = false,
            ),
        )
        delegate.put(viewDataType, paramsHash, json, storedAtMillis, freshUntilMillis, staleUntilMillis)
    }

    override suspend fun invalidate() {
        // snapshot is a copy, so putting into memory while iterating is allowed; entries already
        // flagged are skipped.
        memory.snapshot().forEach { (key, entry) ->
            if (!entry.forceRefresh) {
                memory.put(key, entry.copy(forceRefresh = true))
            }
        }
        delegate.invalidate()
    }

    override suspend fun deleteExpired(now: Long) {
        // Strictly-less comparison matches the DAO: staleUntil 1000 with now 1001 is removed,
        // while now 1000 keeps it.
        memory.snapshot().forEach { (key, entry) ->
            if (entry.staleUntilMillis < now) {
                memory.remove(key)
            }
        }
        delegate.deleteExpired(now)
    }

    override suspend fun deleteAll() {
        memory.evictAll()
        delegate.deleteAll()
    }

    /**
     * For example, "forecast" and "ab12" give the key "forecast:ab12".
     */
    private fun key(viewDataType: String, paramsHash: String): String = "$viewDataType:$paramsHash"

    companion object {
        /** Потолок LRU по умолчанию. */
        const val DEFAULT_MAX_ENTRIES: Int = 100
    }
}
