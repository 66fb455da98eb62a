/*
 * Holds one named media filter read from JSON: its on switch and its settings, with defaults for
 * any absent key.
 */
package com.weather.helios.module.mediaTrust

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaFilterConfig(
    @Json(name = "name")
    val name: String = "unknown",
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "config")
    val config: MediaFilterConfigData = MediaFilterConfigData()
)
