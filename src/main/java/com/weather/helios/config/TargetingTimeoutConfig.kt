/*
 * Moshi-mapped feature record: a name, an enabled flag and nested timeout settings, each
 * defaulted.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TargetingTimeoutConfig(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: TargetingTimeoutConfigData = TargetingTimeoutConfigData()
)
