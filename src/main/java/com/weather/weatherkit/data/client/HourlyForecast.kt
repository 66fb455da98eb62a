/*
 * Holds an hourly weather forecast as an immutable list of per-hour records, each giving times,
 * temperatures, humidity, precipitation, wind, UV and weather phrases for one period.
 */
package com.weather.weatherkit.data.client

import kotlin.time.Instant

/**
 * Implements WeatherClientData so it can be passed wherever that type is expected; hours keep the
 * order they were given, with no sorting or validation.
 */
data class HourlyForecast(val hours: List<Hour>) : WeatherClientData {
    /**
     * Nullable fields such as validTimeLocal, temperatureFeelsLike, qpfIce, windGust,
     * wxPhraseShort and stormId may be absent, so callers must handle null; every other field is
     * required to build an Hour.
     */
    data class Hour(
        val validTime: Instant,
        val validTimeLocal: String?,
        val expirationTime: Instant,
        val dayOfWeek: String,
        val dayOrNight: String,
        val temperature: Int,
        val temperatureDewPoint: Int,
        val temperatureFeelsLike: Int?,
        val temperatureHeatIndex: Int,
        val temperatureWindChill: Int,
        val relativeHumidity: Int,
        val pressureMeanSeaLevel: Double,
        val cloudCover: Int,
        val visibility: Double,
        val iconCode: Int,
        val iconCodeExtend: Int,
        val precipChancePercent: Int,
        val precipType: String,
        val qpf: Double,
        val qpfIce: Double?,
        val qpfRain: Double,
        val qpfSnow: Double,
        val uvIndex: Int,
        val uvDescription: String,
        val windSpeed: Int,
        val windGust: Int?,
        val windDirection: Int,
        val windDirectionCardinal: String,
        val wxPhraseLong: String,
        val wxPhraseShort: String?,
        val wxSeverity: Int,
        val stormId: String?
    )
}
