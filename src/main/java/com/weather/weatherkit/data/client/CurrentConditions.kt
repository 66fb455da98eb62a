/*
 * Holds one current-conditions observation as an immutable WeatherClientData value, pairing the
 * observation's identifiers and its observation and expiration instants with optional temperature,
 * wind, precipitation, UV, phrase and wave and swell readings.
 */
package com.weather.weatherkit.data.client

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Opting into ExperimentalTime lets the constructor take kotlin.time.Instant values. Only the two
 * identifiers and the two instants are non-null, so any reading may be absent. The generated
 * equals, hashCode and copy work on all fields by value.
 */
@OptIn(ExperimentalTime::class)
data class CurrentConditions(
    val obsId: String,
    val obsName: String,
    val observationTime: Instant,
    val expirationTime: Instant,
    val dayIndicator: String?,
    val temperature: Int?,
    val dewPoint: Int?,
    val temperatureFeelsLike: Int?,
    val heatIndex: Int?,
    val windChill: Int?,
    val maxTemp: Int?,
    val minTemp: Int?,
    val relativeHumidity: Int?,
    val pressure: Double?,
    val pressureDescription: String?,
    val pressureTrend: Int?,
    val visibility: Double?,
    val cloudCoverCode: String?,
    val windDirection: Int?,
    val windDirectionCardinal: String?,
    val windSpeed: Int?,
    val windGust: Int?,
    val precipHourly: Double?,
    val precipTotal: Double?,
    val snowHourly: Double?,
    val uvIndex: Int?,
    val uvDescription: String?,
    val iconCode: Int?,
    val iconCodeExtend: Int?,
    val wxPhraseLong: String?,
    val bluntPhrase: String?,
    val tersePhrase: String?,
    val qualifierCode: String?,
    val qualifierSeverity: String?,
    val waterTemp: Int?,
    val primaryWavePeriod: Int?,
    val primaryWaveHeight: Double?,
    val primarySwellPeriod: Int?,
    val primarySwellHeight: Double?,
    val primarySwellDirection: Int?,
    val secondarySwellPeriod: Int?,
    val secondarySwellHeight: Double?,
    val secondarySwellDirection: Int?
): WeatherClientData
