/*
 * Holds a multi-day forecast as plain values: a DailyForecast wraps a list of Day entries, and
 * each Day carries its own list of Daypart values. These types add no behavior beyond what data
 * classes generate (equality, copy, toString), so callers build them whole and read their
 * properties directly.
 */
package com.weather.weatherkit.data.client

import kotlin.time.Instant

data class DailyForecast(
    val days: List<Day>,
): WeatherClientData {
    /**
     * Only the four local sunrise, sunset, moonrise and moonset strings have defaults, so every
     * other argument must be given. Note that temperatureMax may be null while temperatureMin may
     * not.
     */
    data class Day(
        val validTime: Instant,
        val validTimeLocal: String?,
        val dayOfWeek: String,
        val expirationTime: Instant,
        val temperatureMax: Int?,
        val temperatureMin: Int,
        val calendarDayTemperatureMax: Int?,
        val calendarDayTemperatureMin: Int?,
        val narrative: String,
        val sunriseTime: Instant?,
        val sunriseTimeLocal: String? = null,
        val sunsetTime: Instant?,
        val sunsetTimeLocal: String? = null,
        val moonPhase: String,
        val moonPhaseCode: String,
        val moonPhaseDay: Int,
        val moonriseTime: Instant?,
        val moonriseTimeLocal: String? = null,
        val moonsetTime: Instant?,
        val moonsetTimeLocal: String? = null,
        val qpf: Double,
        val qpfIce: Double?,
        val qpfRain: Double,
        val qpfSnow: Double,
        val dayparts: List<Daypart>,
    )

    /**
     * Every property is nullable and none has a default, so each argument must be passed
     * explicitly, as null where absent.
     */
    data class Daypart(
        val dayOrNight: String?,
        val daypartName: String?,
        val cloudCover: Int?,
        val iconCode: Int?,
        val iconCodeExtend: Int?,
        val narrative: String?,
        val precipChancePercent: Int?,
        val precipType: String?,
        val qpf: Double?,
        val qpfIce: Double?,
        val qpfRain: Double?,
        val qpfSnow: Double?,
        val qualifierPhrase: String?,
        val relativeHumidity: Int?,
        val snowRange: String?,
        val temperature: Int?,
        val temperatureHeatIndex: Int?,
        val temperatureWindChill: Int?,
        val thunderCategory: String?,
        val thunderIndex: Int?,
        val uvDescription: String?,
        val uvIndex: Int?,
        val windDirection: Int?,
        val windDirectionCardinal: String?,
        val windPhrase: String?,
        val windSpeed: Int?,
        val wxPhraseLong: String?,
        val wxPhraseShort: String?,
    )
}
