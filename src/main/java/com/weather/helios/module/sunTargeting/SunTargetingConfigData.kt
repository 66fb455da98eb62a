/*
 * Holds a timeout in seconds, 1.0 unless given, and an optional key that stays null when absent.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SunTargetingConfigData(
    @Json(name = "timeoutSeconds") val timeoutSeconds: Float = 1.0f,
    @Json(name = "apiKey")         val apiKey: String? = null,
)
