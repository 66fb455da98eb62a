/*
 * Holds the tuning values for the SDUI stale-while-revalidate cache: pages to skip, a fresh window
 * in seconds, a hard time-to-live in days, an entry cap, and per-page overrides of the two time
 * limits.
 */
package com.weather.corgikit.sdui.composer.sdui

/**
 * Settings for the SDUI stale-while-revalidate cache, with the defaults used
 * when no other values are supplied.
 */
data class SduiCacheConfig(
    // Pages that are never read from or written to the cache.
    val cacheSkipPages: List<String> = listOf(
        "Alerts Details Page",
    ),
    val sduiSwrFreshWindowSeconds: Long = 300L,
    val sduiSwrHardTtlDays: Long = 30L,
    val sduiSwrMaxEntries: Int = 200,
    val sduiSwrPerPage: Map<String, SwrPageOverride> = emptyMap(),
) {
    /**
     * Both fields are nullable, so an entry in sduiSwrPerPage can set just one of the two limits.
     */
    data class SwrPageOverride(
        val freshSeconds: Long? = null,
        val ttlDays: Long? = null,
    )
}
