package com.weather.b2c.mobile.dal.core.cache

import java.util.LinkedHashMap

/**
 * Tiny LRU cache backed by an insertion-ordered `LinkedHashMap`; entries are
 * re-inserted on access so the eldest entry is the least recently used.
 * Not thread-safe on its own — wrap calls in a `Mutex` if used off a single
 * dispatcher.
 */
internal class SimpleLruCache<K, V>(private val maxEntries: Int) {
    init {
        require(maxEntries > 0) { "maxEntries must be positive, was $maxEntries" }
    }

    private val map = LinkedHashMap<K, V>()

    fun get(key: K): V? {
        // Re-insert so the entry becomes the most recently used.
        val value = map.remove(key) ?: return null
        // The key is now last in iteration order, which marks it most recently used.
        map[key] = value
        return value
    }

    fun put(key: K, value: V) {
        // Removing first moves an existing key to the newest position. A plain overwrite would
        // keep its old insertion slot.
        map.remove(key)
        map[key] = value
        // Each put grows the map by at most one, so one eviction restores the limit.
        if (map.size > maxEntries) {
            val eldestKey = map.keys.iterator().next()
            map.remove(eldestKey)
        }
    }

    /** Remove a single key. */
    fun remove(key: K) {
        map.remove(key)
    }

    /** Drop every entry. */
    fun evictAll() {
        map.clear()
    }

    /** Snapshot of current entries in eviction order (eldest first). */
    fun snapshot(): Map<K, V> = LinkedHashMap(map)
}
