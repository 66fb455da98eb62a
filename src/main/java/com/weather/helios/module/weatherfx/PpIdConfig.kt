/*
 * Holds a feature configuration made of an optional string map, an enabled flag that defaults to
 * false, and a name with a placeholder default, read from JSON by a generated Moshi adapter.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PpIdConfig(
    @Json(name = "config") val config: Map<String, String>? = null,
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "name") val name: String = "ppid.config.name.not.specify"
) {
    companion object {
        const val PPID_API_KEY = "apiKey"
        const val PPID_BASE_URL = "baseURL"
    }
}
