/*
 * Holds trigger entries keyed by string plus a free-form meta map.
 */
package com.weather.ads2.weatherfx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherFxV2Xtriggers (
    val triggers: Map<String, WeatherFxv2Trigger>,
    val meta: Map<Any, Any>
)
