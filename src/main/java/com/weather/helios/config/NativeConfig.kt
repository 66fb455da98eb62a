/*
 * Holds a name, an enabled flag and NativeConfigData, which fall back to "unknown", false and an
 * empty NativeConfigData when their JSON keys are missing.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeConfig(
    @param:Json(name = "name")
    val name: String = "unknown",

    @param:Json(name = "enabled")
    val enabled: Boolean = false,

    @param:Json(name = "config")
    val config: NativeConfigData = NativeConfigData(),
)
