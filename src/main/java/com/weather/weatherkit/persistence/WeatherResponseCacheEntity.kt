/*
 * Plain record pairing a key and parameter hash with a JSON body, three millisecond timestamps and
 * a refresh flag.
 */
package com.weather.weatherkit.persistence

data class WeatherResponseCacheEntity(
    val productSetKey: String,
    val paramsHash: String,
    val json: String,
    val storedAtMillis: Long,
    val freshUntilMillis: Long,
    val staleUntilMillis: Long,
    val forceRefresh: Boolean = false,
)
