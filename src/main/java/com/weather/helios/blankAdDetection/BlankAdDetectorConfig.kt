/*
 * Holds a name, an enabled flag and a nested settings object, and each one falls back to its
 * default when Moshi finds the key missing.
 */
package com.weather.helios.blankAdDetection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlankAdDetectorConfig(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: BlankAdDetectorConfigData = BlankAdDetectorConfigData()
)
