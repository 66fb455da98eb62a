/*
 * A keyed store with an optional size cap that evicts the oldest entries first. Storage keeps
 * insertion order, and add and find move a key to the end, so pruning drops the least recently
 * added or found keys. Changes are reported in batches on the added and removed event sources.
 * Disposal clears the cache, so listeners get the removals, then completes both sources, and any
 * later add throws.
 */
package com.weather.pangea.core

class Cache<KeyT : Any, ValueT : Any>(limit: Int) : Disposable {

    companion object {
        /**
         * Means no cap; validateLimit accepts only this value or a positive one.
         */
        const val NOT_CAPPED_CACHE_LIMIT = -1
    }

    override var isDisposed = false
        private set
    private var cacheLimit = limit

    constructor() : this(NOT_CAPPED_CACHE_LIMIT)

    /**
     * mutableMapOf keeps insertion order, and prune treats that order as recency.
     */
    private val storage = mutableMapOf<KeyT, ValueT>()

    private val addedSource = createEventSource<List<CacheAddedEvent<KeyT, ValueT>>>()

    private val removedSource = createEventSource<List<CacheRemovedEvent<KeyT, ValueT>>>()

    init {
        validateLimit(limit)
    }

    val added: EventSource<List<CacheAddedEvent<KeyT, ValueT>>>
        get() = addedSource

    val removed: EventSource<List<CacheRemovedEvent<KeyT, ValueT>>>
        get() = removedSource

    val limit: Int
        get() = cacheLimit

    /**
     * keys and entries are live views of storage, while values is a copied list.
     */
    val keys: Set<KeyT>
        get() = storage.keys

    val values: List<ValueT>
        get() = storage.values.toList()

    fun clear() {
        // Entries are captured before clearing so the event carries the removed pairs; the event
        // fires even when the cache was already empty.
        val entries = storage.map { entry ->
            CacheRemovedEvent(entry.key, entry.value)
        }
        storage.clear()
        removedSource.trigger(entries)
    }

    val entries: Set<Map.Entry<KeyT, ValueT>>
        get() = storage.entries

    override fun dispose() {
        isDisposed = true
        clear()
        addedSource.complete()
        removedSource.complete()
    }


    fun add(id: KeyT, item: ValueT) {
        add(mapOf(id to item))
    }

    operator fun set(id: KeyT, item: ValueT) {
        add(mapOf(id to item))
    }

    fun add(items: Map<out KeyT, ValueT>) {
        // A batch bigger than the limit throws before anything is stored, and an empty batch
        // returns without an event. Example: with limit 3 holding a, b, c, adding d makes the size
        // 4, so a is pruned, and the removed [a] event fires before added [d].
        if (isDisposed) {
            throw IllegalStateException("Cache was disposed")
        }

        val keysInItems = items.keys.toSet()

        if (keysInItems.size > limit && limit != NOT_CAPPED_CACHE_LIMIT) {
            throw IllegalArgumentException("The map is bigger then the cache limit")
        }

        if (items.isEmpty()) return

        val addedEntries = mutableListOf<CacheAddedEvent<KeyT, ValueT>>()

        items.forEach { (key, value) ->
            val oldValue = storage.remove(key)
            storage[key] = value
            addedEntries.add(
                CacheAddedEvent(
                    key,
                    value,
                    oldValue
                )
            )
        }
        if (limit != NOT_CAPPED_CACHE_LIMIT) {
            prune(limit)
        }
        addedSource.trigger(addedEntries)
    }

    /**
     * Removes the oldest keys until the size equals the given limit, e.g. size 5 with limit 2
     * removes the first 3. A limit of -1, or one at least the current size, does nothing.
     */
    fun prune(limit: Int) {
        if (limit == NOT_CAPPED_CACHE_LIMIT || limit >= storage.size) {
            return
        }
        val difference = storage.size - limit
        val keysToRemove = storage.keys.take(difference)
        remove(keysToRemove)
    }

    fun remove(id: KeyT) {
        remove(listOf(id))
    }

    fun remove(ids: List<KeyT>) = removeAll(ids)

    fun remove(ids: Set<KeyT>) = removeAll(ids)

    fun find(id: KeyT): ValueT? {
        if (id in storage) {
            // Re-inserts the entry so it becomes the most recently used one
            val tmp = storage[id] as ValueT
            storage.remove(id)
            storage[id] = tmp
            return tmp
        }

        return null
    }

    operator fun get(id: KeyT): ValueT? = find(id)

    /**
     * Unlike find, this check does not change the order.
     */
    operator fun contains(id: KeyT): Boolean {
        return storage.containsKey(id)
    }

    val size
        get() = storage.size

    /**
     * Ids that are not present, including repeats of an id already removed, are skipped, and the
     * event fires only if something was removed.
     */
    private fun removeAll(ids: Iterable<KeyT>) {
        val removedEntries = ids.mapNotNull { id ->
            if (contains(id)) {
                CacheRemovedEvent(
                    id,
                    storage.remove(id) as ValueT
                )
            } else {
                null
            }
        }
        if (removedEntries.isNotEmpty()) {
            removedSource.trigger(removedEntries)
        }
    }

    /**
     * Lowering the limit prunes at once; raising it keeps every entry.
     */
    fun setLimit(value: Int) {
        validateLimit(value)
        cacheLimit = value
        prune(cacheLimit)
    }

    private fun validateLimit(limit: Int) {
        if (limit > 0 || limit == NOT_CAPPED_CACHE_LIMIT) return
        throw IllegalArgumentException("limit, $limit, limit must be positive or $NOT_CAPPED_CACHE_LIMIT")
    }
}
