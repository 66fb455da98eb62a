/*
 * Holds a list of hourly weather readings as an immutable value that can be passed wherever a
 * WeatherClientData is expected, with no logic beyond data-class equality and copying.
 */
package com.weather.weatherkit.data.client

/**
 * The hours list is kept in the order given; nothing here sorts it or checks that validTimeUtc
 * values are unique, and an empty list is accepted.
 */
data class HistoricalHourlyForecast(
    val hours: List<Hour>
) : WeatherClientData {
    /**
     * Only validTimeUtc is non-null; every other field is nullable, so a reading may lack any
     * measurement and callers must handle null for each one.
     */
    data class Hour(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val cloudCeiling: Int?,
        val dayOfWeek: String?,
        val dayOrNight: String?,
        val expirationTimeUtc: Long?,
        val iconCode: Int?,
        val iconCodeExtend: Int?,
        val precip24Hour: Double?,
        val pressureAltimeter: Double?,
        val pressureChange: Double?,
        val pressureMeanSeaLevel: Double?,
        val pressureTendencyCode: Int?,
        val pressureTendencyTrend: String?,
        val relativeHumidity: Int?,
        val snow24Hour: Double?,
        val sunriseTimeLocal: String?,
        val sunriseTimeUtc: Long?,
        val sunsetTimeLocal: String?,
        val sunsetTimeUtc: Long?,
        val temperature: Int?,
        val temperatureChange24Hour: Int?,
        val temperatureDewPoint: Int?,
        val temperatureFeelsLike: Int?,
        val temperatureHeatIndex: Int?,
        val temperatureMax24Hour: Int?,
        val temperatureMaxSince7Am: Int?,
        val temperatureMin24Hour: Int?,
        val temperatureWindChill: Int?,
        val uvDescription: String?,
        val uvIndex: Int?,
        val visibility: Double?,
        val windDirection: Int?,
        val windDirectionCardinal: String?,
        val windGust: Int?,
        val windSpeed: Int?,
        val wxPhraseLong: String?
    )
}
