/*
 * Bridges the static-file overlay into a caller's result collector by collecting a single flow
 * built from the receiver's static file source and relaying each item, nulls included, without
 * change.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.internal.staticOverlayFlow
import com.weather.weatherkit.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits everything from the static-file overlay flow for [staticTypes]. A [Weather.CachePolicy.Skip]
 * policy forces a refresh of the static sources.
 */
internal suspend fun CachedWeather.emitStaticOverlay(
    collector: FlowCollector<WeatherViewDataResult?>,
    params: WeatherParams,
    staticTypes: Set<ViewDataType>,
    cachePolicy: Weather.CachePolicy,
) {
    // Only the Skip policy sets forceRefresh, so every other policy leaves it false; emitAll
    // suspends until the overlay flow completes.
    collector.emitAll(
        staticOverlayFlow(
            staticTypes = staticTypes,
            params = params,
            files = staticFileSource,
            forceRefresh = (cachePolicy == Weather.CachePolicy.Skip),
        ),
    )
}
