/*
 * Pairs one day's weather data with its golf data.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

data class GolfDailyForecastItemData(
        val weatherData: GolfDailyForecastWeatherData,
        val golfData: GolfDailyForecastGolfData
)
