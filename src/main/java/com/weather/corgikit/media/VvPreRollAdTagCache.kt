package com.weather.corgikit.media

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Deferred

/**
 * In-memory cache of deferred pre-roll ad tags keyed by video ID.
 *
 * Contract:
 * - prefetch(videoId, deferred) stores or replaces the deferred for a video ID.
 * - await(videoId) returns the prefetched ad tag (or null if absent).
 * - clear() empties the cache.
 *
 * Thread safety:
 * - Backed by ConcurrentHashMap; concurrent prefetch/await operations are safe.
 */
class VvPreRollAdTagCache {
    /**
     * await() suspends until the stored deferred completes. If that deferred failed or was
     * cancelled, await() rethrows instead of returning null.
     */
    private val cache: ConcurrentHashMap<String, Deferred<String?>> = ConcurrentHashMap()

    /** Returns the prefetched ad tag for [videoId] or null if absent. */
    suspend fun await(videoId: String): String? = cache[videoId]?.await()


    /** Clears the entire cache. */
    fun clear() = cache.clear()


    /** Whether [videoId] has an associated cached ad tag request. */
    fun contains(videoId: String): Boolean = cache.containsKey(videoId)

    /**
     * Stores (or replaces) the prefetch [deferred] for the given [videoId].
     * Only keys present in the cache will resolve to an ad tag.
     */
    fun prefetch(videoId: String, deferred: Deferred<String?>) {
        // Replacing an entry does not cancel the old deferred. Callers already awaiting it still
        // get its result.
        cache[videoId] = deferred
    }
}
