/*
 * Immutable values for one chart hour, tagged with its HourType.
 */
package com.weather.Weather.daybreak.chart

data class HourData(
    val time: String,
    val temperature: Int,
    val precipChance: Int,
    val iconCode: Int,
    val extIconCode: Int,
    val type: HourType
)
