/*
 * Carries a cached JSON string with its storage time, its freshness and staleness deadlines, and a
 * force-refresh flag.
 */
package com.weather.sdui.kit.cache

data class SduiCacheEntry(
    val json: String,
    val storedAtMillis: Long,
    val freshUntilMillis: Long,
    val staleUntilMillis: Long,
    val forceRefresh: Boolean = false
)
