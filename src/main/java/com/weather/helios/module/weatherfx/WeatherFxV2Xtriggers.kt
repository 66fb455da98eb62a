/*
 * Response body of getXtriggers: a map of triggers plus an untyped meta map.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherFxV2Xtriggers(
    val triggers: Map<String, WeatherFxv2Trigger>,
    val meta: Map<Any?, Any?>
)
