package com.weather.helios.module.optable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration container for the Optable integration.
 *
 * @property name Module name
 * @property enabled Whether the Optable integration is enabled
 * @property config Optable-specific configuration data
 */
@JsonClass(generateAdapter = true)
data class OptableConfig(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: OptableConfigData = OptableConfigData(),
)
