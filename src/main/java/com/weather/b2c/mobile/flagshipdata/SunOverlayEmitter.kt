/*
 * Bridges the sun overlay into a caller's result collector. The caller's call mode, cache policy
 * and freshness pass straight through, and every other argument comes from configuration held on
 * the receiver. Items, nulls included, reach the collector in the order the overlay flow produces
 * them.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.internal.sunOverlayFlow
import com.weather.weatherkit.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits everything from the sun overlay flow for [sunTypes]. Requires both the sun [Weather]
 * instance and the place resolver to be configured.
 */
internal suspend fun CachedWeather.emitSunOverlay(
    collector: FlowCollector<WeatherViewDataResult?>,
    params: WeatherParams,
    sunTypes: Set<ViewDataType>,
    callMode: Weather.CallMode,
    cachePolicy: Weather.CachePolicy,
    freshness: Weather.SunFreshness,
) {
    // Both requireNotNull checks run while the arguments are built, before the overlay flow
    // exists. A missing sunWeather or placeResolver therefore throws IllegalArgumentException
    // before any item is emitted.
    collector.emitAll(
        sunOverlayFlow(
            sunTypes = sunTypes,
            params = params,
            sunWeather = requireNotNull(sunWeather),
            callMode = callMode,
            cachePolicy = cachePolicy,
            freshness = freshness,
            nwsConfig = nwsAlertColorConfig,
            cache = cpuContext,
            resolver = requireNotNull(placeResolver),
            routinesCopyConfig = routinesCopyConfig,
            pollenObsConfig = pollenObsConfig,
            precipChartConfig = precipChartConfig,
            skinHealthConfig = skinHealthConfig,
            healthRiskLevelConfig = healthRiskLevelConfig,
            probabilisticSnowfallConfig = probabilisticSnowfallConfig,
        ),
    )
}
