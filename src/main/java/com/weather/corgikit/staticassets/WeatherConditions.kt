/*
 * Picks a header video URL for a sky code from the configured mappings.
 */
package com.weather.corgikit.staticassets

import kotlinx.serialization.Serializable

@Serializable
data class WeatherConditions(
    val skycodeHeaderVideoMapping: List<HeaderVideoConfigData> = listOf(),
) {
    fun getVideoUrlFor(skyCode: Int?, isDay: Boolean): String? =
        skyCode?.run {
            // Codes are matched as strings and the first matching mapping wins; a null code or no
            // match gives null.
            skycodeHeaderVideoMapping.firstOrNull { it.skycodes.contains(skyCode.toString()) }
                ?.run { if (isDay) dayPartVideoUrls else nightPartVideoUrls }?.random()
        }
}
