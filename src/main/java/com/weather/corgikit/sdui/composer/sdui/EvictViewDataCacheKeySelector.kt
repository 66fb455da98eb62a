package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.database.CacheLruEntry

/**
 * Selector for [CacheLruEntry.cacheKey], used to order the ViewData
 * eviction candidates.
 */
internal object EvictViewDataCacheKeySelector {
    /**
     * Returns the key as stored, to separate entries with equal timestamps.
     */
    fun get(entry: CacheLruEntry): String = entry.cacheKey
}
