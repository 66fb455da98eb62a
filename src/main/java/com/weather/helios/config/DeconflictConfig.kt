/*
 * Moshi model for a named on/off deconflict setting; missing keys fall back to "unknown",
 * disabled, and empty config data.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeconflictConfig(
    @Json(name = "name")
    val name: String = "unknown",
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "config")
    val config: DeconflictConfigData = DeconflictConfigData()
)
