package com.weather.corgikit.ui.stateless.hourlyscreen

import kotlinx.collections.immutable.ImmutableList

/** A day's date plus its hourly forecasts. */
data class HourlyForecastDay(
    val date: String,
    val hours: ImmutableList<HourlyForecastHour>
)
