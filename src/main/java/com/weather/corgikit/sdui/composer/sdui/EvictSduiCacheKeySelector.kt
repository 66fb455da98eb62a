package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.database.CacheLruEntry

/**
 * Selector for [CacheLruEntry.cacheKey], used to order the SDUI
 * eviction candidates.
 */
internal object EvictSduiCacheKeySelector {
    /**
     * Returns the key as stored, to separate entries with equal timestamps.
     */
    fun get(entry: CacheLruEntry): String = entry.cacheKey
}
