/*
 * Moshi-decoded form of one condition, with its type still a plain string.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WeatherWindowConditionData(
    val type: String,
    val label: String,
    val value: String,
)
