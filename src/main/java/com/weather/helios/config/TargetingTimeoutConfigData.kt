/*
 * Moshi-mapped holder for a timeout in seconds, defaulting to 1.0.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TargetingTimeoutConfigData(
    @Json(name = "timeoutSeconds") val timeoutSeconds: Float = 1.0f
)
