package com.weather.dal2.weatherdata

import com.weather.util.date.ValidDateISO8601

/**
 * The observed conditions at a location; temperatures in the units of the data's metadata.
 */
data class CurrentConditions(
    /** The local time of the observation. */
    val validTimeLocal: ValidDateISO8601,
    val temperature: Int,
    val tempFeelsLike: Int,
    val temperatureDewPoint: Int?,
    /** Icon code (values 0-47). */
    val iconCode: Int,
    val iconCodeExtend: Int?,
    val dayOrNight: DayOrNight,
    val wxPhraseLong: String?,
    val relativeHumidity: Int?,
    val visibility: Double?,
    val windSpeed: Int?,
    val windDirection: Int?,
    val windDirectionCardinal: String?,
    val uvIndex: Int?,
    val uvDescription: String?,
    val pressureAltimeter: Double?,
    val precip24Hour: Double?,
    val sunriseTime: ValidDateISO8601?,
    val sunsetTime: ValidDateISO8601?,
) {
    /** The long weather phrase ("Partly Cloudy"). */
    fun getWeatherPhraseLong(): String? = wxPhraseLong
}
