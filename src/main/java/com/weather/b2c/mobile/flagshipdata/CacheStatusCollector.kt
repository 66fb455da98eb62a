/*
 * Classifies each requested type's cache entry for this params hash as fresh, stale or missing on
 * every Long tick. It then hands all non-fresh types, with the shared error and network-fetched
 * state flows, to one fetchAndStore call. The tick value itself is ignored.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlin.time.Duration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reads the cache status for every requested type and dispatches a single grouped fetch.
 */
private class CacheStatusCollector(
    private val weather: CachedWeather,
    private val requested: List<WeatherDataType>,
    private val paramMap: Map<String, String>,
    private val paramsHash: String,
    private val errorsFlow: MutableStateFlow<Map<WeatherDataType, WeatherFieldError>>,
    private val networkFetchedTypes: MutableStateFlow<Set<WeatherDataType>>,
    private val perCallTimeout: Duration?,
) : FlowCollector<Long> {
    override suspend fun emit(
        value: Long,
    ) {
        // Read once, so every type in this pass is judged against the same instant.
        val now = weather.clock()
        val fresh = mutableListOf<String>()
        val stale = mutableListOf<String>()
        val miss = mutableListOf<String>()
        val toFetch = mutableListOf<WeatherDataType>()
        for (type in requested) {
            val entry = weather.cache.get(type.serverName, paramsHash)
            when {
                entry == null -> {
                    miss += type.serverName
                    toFetch += type
                }
                // Checked before forceRefresh, so an entry past its stale window is a miss even
                // when forced; for example, now=1000 and staleUntil=1000 gives a miss.
                entry.staleUntilMillis <= now -> {
                    miss += type.serverName
                    toFetch += type
                }
                entry.forceRefresh -> {
                    stale += type.serverName
                    toFetch += type
                }
                // With now=1000, freshUntil=1500 is fresh and skipped, while freshUntil=900 with
                // staleUntil=2000 falls through to stale and is refetched.
                entry.freshUntilMillis > now -> {
                    fresh += type.serverName
                }
                else -> {
                    stale += type.serverName
                    toFetch += type
                }
            }
        }
        weather.logger.debug("dal", META_TAGS) {
            "cache status — fresh=$fresh, stale=$stale, miss=$miss"
        }
        // Fresh types never enter toFetch, so only stale and missing ones go out in this single
        // grouped call.
        weather.fetchAndStore(toFetch, paramMap, paramsHash, errorsFlow, networkFetchedTypes, perCallTimeout)
    }
}
