package com.weather.weatherkit.internal

import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherError

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Default body of a Sun [com.weather.weatherkit.Weather.flow]: on every
 * invalidation tick, reads the cached entry and fires a background fetch when
 * it is missing, expired or marked for refresh.
 */
internal class DefaultFlowBody(
    private val weather: SunWeather,
    private val productSetKey: String,
    private val paramsHash: String,
    private val request: Request,
    private val products: Set<Product>,
    private val callMode: Weather.CallMode,
    private val lastNetworkError: MutableStateFlow<WeatherError?>,
    private val lastFetchStoredAtMillis: MutableStateFlow<Long?>,
) {
    suspend operator fun invoke() {
        weather.invalidationTick.collect {
            val now = weather.clock()
            val entry = weather.persistence.get(productSetKey, paramsHash)
            // Any one condition triggers a fetch. The bounds are inclusive: with freshUntilMillis
            // 1000 and now 1000, it refetches.
            val isExpired = entry == null ||
                entry.staleUntilMillis <= now ||
                entry.forceRefresh ||
                entry.freshUntilMillis <= now
            if (isExpired) {
                // Launched on refreshScope so the tick collector never waits on the network.
                weather.refreshScope.launch {
                    val outcome = weather.fetchAndStoreOne(productSetKey, paramsHash, request, products, callMode)
                    // Report the fetch outcome: null on success, the error on failure.
                    lastNetworkError.value = outcome.error
                    // A fetch that stores nothing keeps the previous stored time, while the error
                    // is always overwritten.
                    if (outcome.storedAtMillis != null) {
                        lastFetchStoredAtMillis.value = outcome.storedAtMillis
                    }
                }
            }
        }
    }
}
