/*
 * Holds one hour's values as ready-to-show strings and integer icon references; only the retro
 * icon may be absent, defaulting to null.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

data class HourlyData(
    val time: String,
    val weatherIconRes: Int,
    val precipChance: String,
    val precipIconRes: Int,
    val temperature: String,
    val windDirectionIconRes: Int,
    val windDirectionCardinal: String,
    val wind: String,
    val retroWeatherIconRes: Int? = null
)
