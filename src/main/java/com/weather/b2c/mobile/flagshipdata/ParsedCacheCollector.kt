/*
 * Turns one type's stream of cache entries into the pairs that combine consumes. An entry is
 * parsed only while it is still inside its stale window.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses a type's cache entry into its typed value while it is still within its stale window,
 * emitting null otherwise, paired with the type.
 */
private class ParsedCacheCollector(
    private val collector: FlowCollector<Pair<WeatherDataType, Any?>>,
    private val weather: CachedWeather,
    private val type: WeatherDataType,
    private val paramsHash: String,
) : FlowCollector<WeatherCacheEntry?> {
    override suspend fun emit(
        value: WeatherCacheEntry?,
    ) {
        // An entry whose staleUntil equals the clock already counts as expired, the same as the
        // miss test in the status check.
        val parsed = value
            ?.takeIf { it.staleUntilMillis > weather.clock() }
            ?.run { weather.parseWithCache(type, paramsHash, this) }
        // Emits even when nothing was parsed, so combine gets null for this type and leaves its
        // data out.
        collector.emit(type to parsed)
    }
}
