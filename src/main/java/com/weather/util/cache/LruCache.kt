/*
 * Keeps up to maxSize timestamped entries in an androidx LruCache and hides entries older than
 * maxAgeInSeconds on read, without removing them. keySet mirrors the held keys so that toMap can
 * list them, and each put trims it to the keys that survived eviction. merge copies both caches
 * into a new one and keeps the original timestamps.
 */
package com.weather.util.cache

import java.time.ZonedDateTime

class LruCache<Type>(
    private val maxSize: Int, initialMaxAgeInSeconds: Long
) {
    private val inMemoryLruCache = androidx.collection.LruCache<String, Entry<Type>>(maxSize)
    private val keySet = mutableSetOf<String>()
    private var maxAgeInSeconds: Long = initialMaxAgeInSeconds


    /**
     * Keys of keySet that lruCache does not hold are skipped. Reading each key also counts as a
     * use in the LRU order.
     */
    private fun toMap(lruCache: androidx.collection.LruCache<String, Entry<Type>>) =
        linkedMapOf<String, Entry<Type>>().apply {
            keySet.forEach { key ->
                lruCache[key]?.also { put(key, it) }
            }
        }

    operator fun get(key: String) = inMemoryLruCache.get(key)?.let {
        // Example: an entry stored at 10:00 with a max age of 60 seconds reads as null from just
        // after 10:01.
        if (it.time.plusSeconds(maxAgeInSeconds).isBefore(ZonedDateTime.now())) null
        else it.entry
    }

    // Entries of this cache take precedence over those of the other cache.
    fun merge(other: LruCache<Type>) = toMap(inMemoryLruCache).let { map1 ->
        val map2 = toMap(other.inMemoryLruCache)
        LruCache<Type>(maxSize, maxAgeInSeconds).also { newCache ->
            (map2 + map1).forEach {
                newCache.put(it.key, it.value.time, it.value.entry)
            }
        }
    }


    fun put(key: String, entry: Type) = ZonedDateTime.now().let { put(key, it, entry) }

    fun remove(key: String) {
        inMemoryLruCache.remove(key)
        keySet.remove(key)
    }

    fun clear() {
        inMemoryLruCache.evictAll()
        keySet.clear()
    }

    private fun put(key: String, time: ZonedDateTime, entry: Type) {
        keySet.add(key)
        inMemoryLruCache.put(key, Entry(time, entry))
        // Drops any key that this put made the cache evict.
        keySet.retainAll(inMemoryLruCache.snapshot().keys)
    }


    data class Entry<Type>(val time: ZonedDateTime = ZonedDateTime.now(), val entry: Type)
}
