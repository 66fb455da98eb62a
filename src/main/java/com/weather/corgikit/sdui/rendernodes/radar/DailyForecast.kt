/*
 * Holds one day's forecast as display strings plus an integer icon.
 */
package com.weather.corgikit.sdui.rendernodes.radar

data class DailyForecast(
    val day: String,
    val icon: Int,
    val phrase: String,
    val precip: String,
    val precipSnow: String,
    val precipType: String
)
