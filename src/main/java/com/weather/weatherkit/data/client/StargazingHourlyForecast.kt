/*
 * Wraps hourly stargazing entries as one WeatherClientData value.
 */
package com.weather.weatherkit.data.client

/** Stargazing hourly forecast. */
data class StargazingHourlyForecast(val hours: List<Hour>) : WeatherClientData {
    /**
     * Only validTimeUtc is required; every other field may be null.
     */
    data class Hour(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val dayOrNight: String?,
        val dayOfWeek: String?,
        val stargazingIndex: Int?,
        val stargazingCategory: String?,
    )
}
