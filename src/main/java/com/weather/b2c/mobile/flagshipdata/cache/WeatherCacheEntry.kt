/*
 * Carries the same payload and timing fields as WeatherCacheEntity, but without its two key
 * columns.
 */
package com.weather.b2c.mobile.flagshipdata.cache

data class WeatherCacheEntry(
    val json: String,
    val storedAtMillis: Long,
    val freshUntilMillis: Long,
    val staleUntilMillis: Long,
    val forceRefresh: Boolean = false
)
