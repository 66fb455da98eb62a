/*
 * One forecast hour: start time in epoch milliseconds, a day flag, and weather readings that are
 * null when the source lacks them.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

data class SuggestedTimeHourSample(
    val epochMillis: Long,
    val isDay: Boolean,
    val iconCode: Int?,
    val phrase: String?,
    val temperature: Int?,
    val feelsLike: Int?,
    val precipChance: Int?,
    val windSpeed: Int?,
    val windGust: Int?,
    val windDirectionCardinal: String?,
    val humidity: Int?,
    val dewPoint: Int?,
)
