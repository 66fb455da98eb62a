/*
 * Holds one trigger: a key, integer triggers and string compact triggers.
 */
package com.weather.ads2.weatherfx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherFxv2Trigger (
    val key: String,
    val triggers: List<Int>,
    val compactTriggers: List<String>
)
