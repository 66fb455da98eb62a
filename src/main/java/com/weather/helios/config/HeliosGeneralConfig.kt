/*
 * Describes one named general config entry parsed by Moshi; absent keys yield name "unknown", a
 * disabled entry, and an all-default settings block.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeliosGeneralConfig(
    @Json(name = "name")
    val name: String = "unknown",

    @Json(name = "enabled")
    val enabled: Boolean = false,

    @Json(name = "config")
    val config: HeliosGeneralConfigData = HeliosGeneralConfigData()
)
