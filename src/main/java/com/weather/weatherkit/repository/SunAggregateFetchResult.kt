/*
 * Pairs one aggregate response's raw body with its cache-control directives.
 */
package com.weather.weatherkit.repository

import com.weather.weatherkit.net.CacheControlDirectives

data class SunAggregateFetchResult(
    val rawBody: String,
    val cacheControl: CacheControlDirectives,
)
