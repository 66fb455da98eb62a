/*
 * Selectors that expose an LRU cache entry's last-access time and key as plain functions.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.database.CacheLruEntry

internal val lastAccessedSelector: (CacheLruEntry) -> Long = CacheLruEntry::lastAccessedAt

internal val cacheKeySelector: (CacheLruEntry) -> String = CacheLruEntry::cacheKey
