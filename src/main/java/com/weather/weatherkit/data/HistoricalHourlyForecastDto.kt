/*
 * Holds a decoded historical hourly forecast payload as one object whose every property is a
 * separate list of nullable values, with temperatures, wind and humidity as integers, pressures,
 * precipitation and visibility as doubles, UTC times as longs, and local times and descriptions as
 * strings; nothing here checks that the lists have equal lengths.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer for this class; any key absent from
 * the input falls back to an empty list, and a JSON null element decodes to a null entry instead
 * of failing.
 */
@Serializable
data class HistoricalHourlyForecastDto(
    val cloudCeiling: List<Int?> = listOf(),
    val dayOfWeek: List<String?> = listOf(),
    val dayOrNight: List<String?> = listOf(),
    val expirationTimeUtc: List<Long?> = listOf(),
    val iconCode: List<Int?> = listOf(),
    val iconCodeExtend: List<Int?> = listOf(),
    val precip24Hour: List<Double?> = listOf(),
    val pressureAltimeter: List<Double?> = listOf(),
    val pressureChange: List<Double?> = listOf(),
    val pressureMeanSeaLevel: List<Double?> = listOf(),
    val pressureTendencyCode: List<Int?> = listOf(),
    val pressureTendencyTrend: List<String?> = listOf(),
    val relativeHumidity: List<Int?> = listOf(),
    val snow24Hour: List<Double?> = listOf(),
    val sunriseTimeLocal: List<String?> = listOf(),
    val sunriseTimeUtc: List<Long?> = listOf(),
    val sunsetTimeLocal: List<String?> = listOf(),
    val sunsetTimeUtc: List<Long?> = listOf(),
    val temperature: List<Int?> = listOf(),
    val temperatureChange24Hour: List<Int?> = listOf(),
    val temperatureDewPoint: List<Int?> = listOf(),
    val temperatureFeelsLike: List<Int?> = listOf(),
    val temperatureHeatIndex: List<Int?> = listOf(),
    val temperatureMax24Hour: List<Int?> = listOf(),
    val temperatureMaxSince7Am: List<Int?> = listOf(),
    val temperatureMin24Hour: List<Int?> = listOf(),
    val temperatureWindChill: List<Int?> = listOf(),
    val uvDescription: List<String?> = listOf(),
    val uvIndex: List<Int?> = listOf(),
    val validTimeLocal: List<String?> = listOf(),
    val validTimeUtc: List<Long?> = listOf(),
    val visibility: List<Double?> = listOf(),
    val windDirection: List<Int?> = listOf(),
    val windDirectionCardinal: List<String?> = listOf(),
    val windGust: List<Int?> = listOf(),
    val windSpeed: List<Int?> = listOf(),
    val wxPhraseLong: List<String?> = listOf()
)
