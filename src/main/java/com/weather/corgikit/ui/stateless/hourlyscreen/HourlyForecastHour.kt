package com.weather.corgikit.ui.stateless.hourlyscreen

/** One hour of the forecast. */
data class HourlyForecastHour(
    val key: String,
    val conditions: HourlyConditions,
    val detail: HourlyForecastDetail
)
