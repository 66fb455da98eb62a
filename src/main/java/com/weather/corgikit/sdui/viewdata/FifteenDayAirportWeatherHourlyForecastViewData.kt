/*
 * Pairs a view key with an optional list of airport hourly forecasts.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FifteenDayAirportWeatherHourlyForecastViewData(
    override val key: String,
    val response: List<FifteenDayAirportWeatherHourlyForecast>?,
) : ViewData
