/*
 * Moshi-parsed WeatherFX settings: an enabled flag, a name, and an optional string map read
 * through the companion's key constants.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any JSON field that is absent falls back to its default, so the config is disabled and has no
 * map.
 */
@JsonClass(generateAdapter = true)
data class WeatherFxConfig(
    /**
     * Optional configurations for WeatherFX.
     */
    @Json(name = "config") val config: Map<String, String>? = null,
    /**
     * Determines whether this particular configuration is enabled.
     */
    @Json(name = "enabled") val enabled: Boolean = false,

    @Json(name = "name") val name: String = "weatherfx.config.name.not.specify",
) {
    /**
     * Keys into the config map; every value is a string, so timeoutSeconds arrives as text.
     */
    companion object {
        const val WEATHER_FX_API_KEY: String = "apiKey"
        const val WEATHER_FX_BASE_URL: String = "baseURL"

        const val ACCOUNT_ID: String = "accounts"
        const val SEGMENT_ID: String = "segments"

        const val TIMEOUT_SECONDS: String = "timeoutSeconds"
    }
}
