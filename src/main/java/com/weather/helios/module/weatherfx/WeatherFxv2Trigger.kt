/*
 * One trigger entry. Every field has a default, so an absent field becomes a null key or an empty
 * list.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherFxv2Trigger(
    val key: String? = null,
    val triggers: List<Int> = listOf(),
    val compactTriggers: List<String> = listOf()
)
