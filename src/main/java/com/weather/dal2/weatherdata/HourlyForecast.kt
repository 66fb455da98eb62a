package com.weather.dal2.weatherdata

/** The hour-by-hour forecast of a location, the coming hours in order. */
data class HourlyForecast(
    val hourlyForecastItems: List<HourlyForecastItem>,
) {
    /** The same hours ([hourlyForecastItems]). */
    val hourlyForecast: List<HourlyForecastItem>
        get() = hourlyForecastItems
}
