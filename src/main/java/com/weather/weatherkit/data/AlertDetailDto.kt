/*
 * Holds one alert's detail as raw JSON; null when the field is absent.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AlertDetailDto(
    val alertDetail: JsonObject? = null
)
