/*
 * Re-checks the cache for the requested weather types each time weather.invalidationTick emits,
 * and refetches those that are not fresh. Each tick sorts every type into fresh, stale or miss
 * lists against one clock reading, logs those lists, then passes the stale and missing types to
 * weather.fetchAndStore with the same params, error flow, fetched-types flow and timeout. Because
 * collect suspends while the tick flow runs, invoke returns only when that flow completes or the
 * coroutine is cancelled.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration

private class InvalidationTickCollector(
    private val weather: CachedWeather,
    private val requested: List<WeatherDataType>,
    private val paramMap: Map<String, String>,
    private val paramsHash: String,
    private val errorsFlow: MutableStateFlow<Map<WeatherDataType, WeatherFieldError>>,
    private val networkFetchedTypes: MutableStateFlow<Set<WeatherDataType>>,
    private val perCallTimeout: Duration,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        weather.invalidationTick.collect(object : FlowCollector<Long> {
            override suspend fun emit(tick: Long) {
                // The clock is read once per tick, so all types are compared against the same
                // instant.
                val now = weather.clock().toLong()
                val fresh = mutableListOf<String>()
                val stale = mutableListOf<String>()
                val miss = mutableListOf<String>()
                val toFetch = mutableListOf<WeatherDataType>()
                for (t in requested) {
                    val e = weather.cache.get(t.serverName, paramsHash)
                    // Missing or fully expired entries are misses; forced or past-fresh entries are stale.
                    when {
                        e == null -> {
                            miss.add(t.serverName)
                            toFetch.add(t)
                        }
                        // This check comes before forceRefresh, so a forced entry past its stale
                        // deadline still counts as a miss; with <=, now equal to staleUntilMillis
                        // is already a miss.
                        e.staleUntilMillis <= now -> {
                            miss.add(t.serverName)
                            toFetch.add(t)
                        }
                        e.forceRefresh -> {
                            stale.add(t.serverName)
                            toFetch.add(t)
                        }
                        // Example with freshUntilMillis=150 and staleUntilMillis=200: now=100 is
                        // fresh, now=170 falls to else and is stale, and now=200 is a miss.
                        e.freshUntilMillis > now -> fresh.add(t.serverName)
                        else -> {
                            stale.add(t.serverName)
                            toFetch.add(t)
                        }
                    }
                }
                weather.logger.debug("dal", META_TAGS) {
                    "cache status — fresh=" + fresh + ", stale=" + stale + ", miss=" + miss
                }
                // This runs on every tick, even when toFetch is empty.
                weather.fetchAndStore(
                    toFetch,
                    paramMap,
                    paramsHash,
                    errorsFlow,
                    networkFetchedTypes,
                    perCallTimeout
                )
            }
        })
    }
}
