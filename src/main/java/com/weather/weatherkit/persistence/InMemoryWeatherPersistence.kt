package com.weather.weatherkit.persistence

import com.weather.b2c.mobile.dal.core.cache.SimpleLruCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory [WeatherPersistence] tier in front of another [WeatherPersistence].
 *
 * Reads are served from a bounded LRU cache of at most `maxEntries` entries and
 * fall back to the delegate on a miss. Writes, invalidation and deletion are
 * applied to the memory cache and then passed on to the delegate.
 */
public class InMemoryWeatherPersistence(
    private val delegate: WeatherPersistence,
    maxEntries: Int = DEFAULT_MAX_ENTRIES,
) : WeatherPersistence {

    private val mutex = Mutex()
    private val memory =
        SimpleLruCache<String, WeatherPersistence.Entry>(maxEntries)

    private fun key(productSetKey: String, paramsHash: String): String =
        "$productSetKey:$paramsHash"

    public override suspend fun get(productSetKey: String, paramsHash: String): WeatherPersistence.Entry? {
        val k = key(productSetKey, paramsHash)
        // The lock is released before the delegate is called, so slow delegate reads never block
        // memory hits for other keys.
        mutex.withLock { memory.get(k)?.let { return it } }

        val fromDelegate = delegate.get(productSetKey, paramsHash) ?: return null
        return mutex.withLock { memory.get(k) ?: fromDelegate.also { memory.put(k, it) } }
    }

    public override suspend fun put(
        productSetKey: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    ) {
        val k = key(productSetKey, paramsHash)
        // A fresh write always clears any forced-refresh flag set by invalidate().
        val entry = WeatherPersistence.Entry(
            json = json,
            storedAtMillis = storedAtMillis,
            freshUntilMillis = freshUntilMillis,
            staleUntilMillis = staleUntilMillis,
            forceRefresh = false,
        )
        mutex.withLock { memory.put(k, entry) }
        delegate.put(productSetKey, paramsHash, json, storedAtMillis, freshUntilMillis, staleUntilMillis)
    }

    public override suspend fun invalidate() {
        // Flag every in-memory entry for a forced refresh while keeping its data,
        // then invalidate the delegate.
        mutex.withLock {
            // Walk a snapshot because entries are replaced while iterating.
            memory.snapshot().forEach { (k, v) ->
                if (!v.forceRefresh) memory.put(k, v.copy(forceRefresh = true))
            }
        }
        delegate.invalidate()
    }

    public override suspend fun deleteExpired(now: Long) {
        mutex.withLock {
            // An entry whose staleUntilMillis equals now is kept; only strictly older ones are
            // removed.
            memory.snapshot().forEach { (k, v) ->
                if (v.staleUntilMillis < now) memory.remove(k)
            }
        }
        delegate.deleteExpired(now)
    }

    public override suspend fun deleteAll() {
        mutex.withLock { memory.evictAll() }
        delegate.deleteAll()
    }

    public override fun observe(productSetKey: String, paramsHash: String): Flow<WeatherPersistence.Entry?> {
        val k = key(productSetKey, paramsHash)
        // Each delegate emission is mirrored into memory, so later get() calls see the latest
        // value without reaching the delegate.
        return delegate.observe(productSetKey, paramsHash).onEach { entry ->
            mutex.withLock {
                // A null emission drops the key so get() falls back to the delegate.
                if (entry != null) memory.put(k, entry) else memory.remove(k)
            }
        }
    }

    public companion object {
        public const val DEFAULT_MAX_ENTRIES: Int = 100
    }
}
