/*
 * Holds the weather values shown in suggested-time tiles; every field is nullable, so absent
 * summary data stays empty instead of becoming zero.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

data class SuggestedTimeTileData(
    val temperature: Int?,
    val feelsLike: Int?,
    val peakPrecipChance: Int?,
    val precipType: String? = null,
    val windSpeed: Int?,
    val windDirectionCardinal: String?,
    val maxWindSpeed: Int?,
    val humidity: Int?,
    val dewPoint: Int?,
    val peakPrecipIntensity: Double? = null,
)
