/*
 * One daypart's temperatures, precipitation chance and type, and optional weather icon.
 */
package com.weather.corgikit.sdui.rendernodes.golf

data class GolfDailyForecastWeatherDaypartData(
    val dayTemp: Int,
    val nightTemp: Int,
    val precipChance: Int,
    val precipType: String?,
    val weatherIcon: Int?
)
