package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.database.CacheLruEntry

/**
 * Selector for [CacheLruEntry.lastAccessedAt], used to order the SDUI
 * eviction candidates. Pairs with [EvictSduiCacheKeySelector].
 */
internal object EvictSduiLastAccessedSelector {
    /**
     * Returns the stored timestamp unchanged; the caller decides the sort direction.
     */
    fun get(entry: CacheLruEntry): Long = entry.lastAccessedAt
}
