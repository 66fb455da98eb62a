/*
 * Moshi-mapped module settings. Absent keys fall back to the defaults, so a config missing its
 * enabled key stays disabled.
 */
package com.weather.helios.module.Iqvia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IqviaConfig(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: IqviaConfigData = IqviaConfigData()
)
