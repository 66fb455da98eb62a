/*
 * Record pairing a cached JSON string with its view data type, parameter hash, storage time,
 * freshness and staleness deadlines, and a force-refresh flag.
 */
package com.weather.sdui.kit.cache

data class SduiCacheEntity(
    val viewDataType: String,
    val paramsHash: String,
    val json: String,
    val storedAtMillis: Long,
    val freshUntilMillis: Long,
    val staleUntilMillis: Long,
    val forceRefresh: Boolean = false
)
