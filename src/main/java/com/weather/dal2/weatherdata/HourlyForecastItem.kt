package com.weather.dal2.weatherdata

import com.weather.util.date.ValidDateISO8601

/** The forecast of one hour; temperatures in the units of the data's metadata. */
data class HourlyForecastItem(
    /** The local time this forecast is for. */
    val validTimeLocal: ValidDateISO8601,
    val temperature: Int,
    val tempFeelsLike: Int,
    /** Icon code (values 0-47). */
    val iconCode: Int,
    val iconCodeExtend: Int?,
    /** Probability of precipitation (0-100). */
    val precipChance: Int,
    val precipType: PrecipitationType,
    val dayOrNight: DayOrNight,
    val wxPhraseLong: String?,
    /** The severity of the hour's weather (0 none, higher more severe), as the data's wxSeverity. */
    val wxSeverity: Int = 0,
)
