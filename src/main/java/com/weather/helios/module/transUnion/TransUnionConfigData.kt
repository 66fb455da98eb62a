/*
 * Connection settings parsed by Moshi; missing keys default to an empty URL and key, a 1000 ms
 * timeout and a cadence of 7.0.
 */
package com.weather.helios.module.transUnion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransUnionConfigData(
    @Json(name = "url") val url: String = "",
    @Json(name = "apiKey") val apiKey: String = "",
    @Json(name = "timeoutInMs") val timeoutInMs: Long = 1000L,
    @Json(name = "refreshCadence") val refreshCadence: Double = 7.0,
)
