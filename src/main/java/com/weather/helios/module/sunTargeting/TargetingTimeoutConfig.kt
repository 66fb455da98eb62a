/*
 * Holds the sun-targeting timeout in seconds, which defaults to 1.0 when not given.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TargetingTimeoutConfig(
    @Json(name = "timeoutSeconds")
    val timeoutSeconds: Float = 1.0f
)
