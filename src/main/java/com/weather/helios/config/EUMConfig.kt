/*
 * Moshi-mapped config entry with a name, an enabled flag and nested data, each taking its default
 * when its JSON field is absent.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EUMConfig(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: EUMConfigData = EUMConfigData()

)
