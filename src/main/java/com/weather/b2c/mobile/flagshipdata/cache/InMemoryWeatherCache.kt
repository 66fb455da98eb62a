/*
 * Keeps a memory layer in front of another WeatherCache, keyed by view data type and params hash.
 * Writes, invalidation and deletions change memory under a mutex first and then go to the
 * delegate. Reads try memory first and fill it from the delegate on a miss, while observe copies
 * each delegate emission into memory as it flows.
 */
package com.weather.b2c.mobile.flagshipdata.cache

import com.weather.b2c.mobile.dal.core.cache.SimpleLruCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InMemoryWeatherCache(
    private val delegate: WeatherCache,
    maxEntries: Int = DEFAULT_MAX_ENTRIES
) : WeatherCache {

    private val memory = SimpleLruCache<String, WeatherCacheEntry>(maxEntries)
    private val mutex = Mutex()

    /**
     * Joins the two parts with a colon, so ("hourly", "ab12") becomes "hourly:ab12".
     */
    private fun key(viewDataType: String, paramsHash: String) = "$viewDataType:$paramsHash"

    override suspend fun put(
        viewDataType: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long
    ) {
        val k = key(viewDataType, paramsHash)
        // New entries start with forceRefresh false, which clears any mark invalidate set for this
        // key.
        val entry = WeatherCacheEntry(json, storedAtMillis, freshUntilMillis, staleUntilMillis, false)
        // Memory is written before the delegate, so a concurrent get can return the entry before
        // the delegate has stored it.
        mutex.withLock { memory.put(k, entry) }
        delegate.put(viewDataType, paramsHash, json, storedAtMillis, freshUntilMillis, staleUntilMillis)
    }

    override suspend fun get(viewDataType: String, paramsHash: String): WeatherCacheEntry? {
        val k = key(viewDataType, paramsHash)
        // The lock is released before the delegate read, so it is never held during that call. Two
        // concurrent misses may both read the delegate, and an entry already in memory is kept.
        mutex.withLock {
            val memHit = memory.get(k)
            if (memHit != null) return memHit
        }
        // A delegate miss returns null and leaves memory untouched.
        val dbHit = delegate.get(viewDataType, paramsHash) ?: return null
        return mutex.withLock { memory.get(k) ?: dbHit.also { memory.put(k, it) } }
    }

    override fun observe(viewDataType: String, paramsHash: String): Flow<WeatherCacheEntry?> {
        val k = key(viewDataType, paramsHash)
        return delegate.observe(viewDataType, paramsHash).onEach { entry ->
            mutex.withLock {
                // A null emission drops the key, so memory follows deletions the delegate reports.
                if (entry != null) memory.put(k, entry) else memory.remove(k)
            }
        }
    }

    override suspend fun invalidate() {
        mutex.withLock {
            // Iterating a snapshot lets entries be replaced during the loop; entries already
            // marked are left as they are.
            memory.snapshot().forEach { (k, entry) ->
                if (!entry.forceRefresh) {
                    memory.put(k, entry.copy(forceRefresh = true))
                }
            }
        }
        delegate.invalidate()
    }

    override suspend fun deleteExpired(now: Long) {
        mutex.withLock {
            val hits = memory.snapshot()
            // The comparison is strict: with now 1000, an entry stale until 999 is removed but one
            // stale until 1000 stays.
            hits.forEach { (k, entry) -> if (entry.staleUntilMillis < now) memory.remove(k) }
        }
        delegate.deleteExpired(now)
    }

    override suspend fun deleteAll() {
        mutex.withLock { memory.evictAll() }
        delegate.deleteAll()
    }

    companion object {
        const val DEFAULT_MAX_ENTRIES = 100
    }
}
