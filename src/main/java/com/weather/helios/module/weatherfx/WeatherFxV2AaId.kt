/*
 * Holds the AaIds value that getPpid returns under the "ids" key.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherFxV2AaId(
    val ids: AaIds
)
