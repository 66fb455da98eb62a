package com.weather.corgikit.sdui.database

/**
 * Cached view data payload, stored as JSON under its cache key.
 */
data class ViewDataDbAdapter(
    val cacheKey: String,

    val viewDataJson: String,

    val expirationDate: Long,

    val writtenAt: Long = 0L,

    val lastAccessedAt: Long = 0L,
)
