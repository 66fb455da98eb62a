/*
 * Thread-safe queue of states that a notifier keeps so that observers which subscribe late can
 * replay earlier states. Every write goes through mutate, which checks isCachingActive before and
 * after taking lock. Once stopCaching has run, append, removeWhere and storeSingle add nothing,
 * until clear turns caching back on.
 */
package com.moengage.core.internal.notifier

internal abstract class StateCache<T : BaseData> {

    /**
     * ArrayDeque is not thread-safe on its own, so every read and write of it happens under lock.
     */
    private val cache: ArrayDeque<T> = ArrayDeque()
    private val lock = Any()
    /**
     * Volatile lets mutate and getForReplay read the flag without the lock and return early.
     */
    @Volatile
    private var isCachingActive = true

    fun append(data: T) = mutate {
        cache.addLast(data)
    }

    fun clear() {
        synchronized(lock) {
            cache.clear()
            // Setting the flag back to true means clear also undoes an earlier stopCaching.
            isCachingActive = true
        }
    }

    /**
     * Returns a snapshot of the current cache if caching is active, otherwise an empty list.
     */

    fun getForReplay(): List<T> {
        if (!isCachingActive) return emptyList()

        synchronized(lock) {
            // toList builds a new list, so the caller can iterate over it while other threads keep
            // changing the deque.
            return if (!isCachingActive) emptyList() else cache.toList()
        }
    }

    /**
     * Removes all states that match the given [predicate] from the cache.
     */
    fun removeWhere(predicate: (T) -> Boolean) = mutate {
        cache.removeAll(predicate)
    }

    /**
     * Stops further caching and clears all previously stored data.
     */

    fun stopCaching() {
        synchronized(lock) {
            isCachingActive = false
            cache.clear()
        }
    }

    /**
     * Stores the given state as the single, latest cached state.
     *
     * Any previously cached states are removed before storing the new one.
     */
    fun storeSingle(data: T) = mutate {
        cache.clear()
        cache.addLast(data)
    }

    /**
     * Executes a cache mutation block in a thread-safe manner.
     *
     * Ensures the caching state and cache operations are fully synchronized
     * to prevent race conditions with [stopCaching] or [getForReplay].
     */
    private fun mutate(block: () -> Unit) {
        if (!isCachingActive) return // fast fail for active caching to avoid lock
        synchronized(lock) {
            if (!isCachingActive) return // double check after lock
            block()
        }
    }
}
