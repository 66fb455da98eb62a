@file:JvmName("WeatherKt")

package com.weather.weatherkit

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One-shot fetch: returns the first [WeatherData] snapshot emitted by [Weather.stream].
 */
public suspend fun Weather.fetch(
    overrides: (Request) -> Request = { it },
    cache: Weather.CachePolicy = Weather.CachePolicy.Default,
    callMode: Weather.CallMode? = null,
    freshness: Weather.SunFreshness = Weather.SunFreshness.AllowStale,
    products: ProductsBuilder.() -> Unit,
): WeatherData =
    stream(overrides, cache, callMode, freshness, products).first()

/**
 * One-shot settled result for a caller-declared WeatherKit product graph.
 *
 * Maps each snapshot of [Weather.stream] with [transform] and returns the first result that is
 * neither [WeatherResult.Loading] nor [WeatherResult.NotRequested].
 */
public suspend fun <T> Weather.fetchSettled(
    overrides: (Request) -> Request = { it },
    cache: Weather.CachePolicy = Weather.CachePolicy.Default,
    callMode: Weather.CallMode? = null,
    freshness: Weather.SunFreshness = Weather.SunFreshness.AllowStale,
    products: ProductsBuilder.() -> Unit,
    transform: (WeatherData) -> WeatherResult<T>,
): WeatherResult<T> =
    stream(overrides, cache, callMode, freshness, products)
        .map(transform)
        .first { result -> result !is WeatherResult.Loading && result !is WeatherResult.NotRequested }
