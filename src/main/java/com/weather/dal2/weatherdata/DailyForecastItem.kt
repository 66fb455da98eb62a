package com.weather.dal2.weatherdata

import com.weather.util.date.ValidDateISO8601

/**
 * The forecast of one day: its [dayPart] (null once the day is over) and [nightPart], the day's
 * high and low, and the sun and moon.
 */
data class DailyForecastItem(
    /** The local start of the day this forecast is for. */
    val validTimeLocal: ValidDateISO8601,
    val dayPart: DailyForecast.DayPart?,
    val nightPart: DailyForecast.DayPart?,
    val narrative: String?,
    val temperatureMax: Int?,
    val temperatureMin: Int?,
    val sunriseTimeLocal: ValidDateISO8601?,
    val sunsetTimeLocal: ValidDateISO8601?,
    val moonPhase: String?,
    val moonPhaseCode: String?,
    val moonriseTimeLocal: ValidDateISO8601?,
    val moonsetTimeLocal: ValidDateISO8601?,
)
