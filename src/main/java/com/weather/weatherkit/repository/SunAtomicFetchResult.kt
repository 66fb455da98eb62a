/*
 * Like the aggregate result, but also tagged with the short name of one product.
 */
package com.weather.weatherkit.repository

import com.weather.weatherkit.net.CacheControlDirectives

data class SunAtomicFetchResult(
    val shortName: String,
    val rawBody: String,
    val cacheControl: CacheControlDirectives,
)
