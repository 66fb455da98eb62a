/*
 * Holds a fifteen-minute forecast as a plain list of periods, as one WeatherClientData type with
 * no logic of its own.
 */
package com.weather.weatherkit.data.client

/**
 * Represents the 15-minute forecast for a given location.
 */
data class FifteenMinuteForecast(
    val periods: List<Period>
) : WeatherClientData {

    /**
     * Every field here is non-null and has no default, so each period must supply all values,
     * including both phrases and the wind readings.
     */
    data class Period(
        val validTimeLocal: String,

        val dayOfWeek: String,
        val iconCode: Int,
        val iconCodeExtend: Int,

        // -- PRECIP
        val precipChancePercent: Int,
        val precipRate: Double,
        val precipType: String,

        // -- HUMIDITY
        val relativeHumidity: Int,
        val snowRate: Double,

        // -- TEMPERATURES
        val temperature: Int,
        val temperatureFeelsLike: Int,

        // -- WIND
        val windDirection: Int,
        val windDirectionCardinal: String,
        val windSpeed: Int,

        // -- GENERAL
        val wxPhraseLong: String,
        val wxPhraseShort: String,
        val wxSeverity: Int
    )
}
