/*
 * Holds one day part's temperatures, icon codes and precipitation value.
 */
package com.weather.Weather.daybreak.chart

data class DayPartData(val temperature: List<Int?>, val iconCode: Int, val iconCodeExt: Int, val precip: Number)
