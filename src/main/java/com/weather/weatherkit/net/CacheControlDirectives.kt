/*
 * Holds the caching values that parseCacheControl reads from a Cache-Control header.
 */
package com.weather.weatherkit.net

data class CacheControlDirectives(
    val maxAgeSeconds: Long?,
    val staleWhileRevalidateSeconds: Long?,
    val noStore: Boolean,
)
