package com.weather.helios.module.confiant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty object gives a disabled config named "unknown".
 */
@JsonClass(generateAdapter = true)
data class ConfiantConfig(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: ConfiantConfigData = ConfiantConfigData(),
)
