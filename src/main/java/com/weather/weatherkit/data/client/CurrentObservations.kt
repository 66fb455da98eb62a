/*
 * Holds one current-conditions weather observation as an immutable value typed as
 * WeatherClientData, so it can go wherever that type is accepted; instants use
 * kotlin.time.Instant, while the matching local times stay plain strings.
 */
package com.weather.weatherkit.data.client

import kotlin.time.Instant

/**
 * As a data class, equals, hashCode and copy cover every constructor property. Callers must pass
 * every argument except the three local-time strings, which default to null; nullable types let
 * other readings be absent.
 */
data class CurrentObservations(
    val cloudCoverPhrase: String,
    val dayOfWeek: String,
    val dayOrNight: String,
    val expirationTime: Instant,
    val iconCode: Int,
    val iconCodeExtend: Int,
    val pressureAltimeter: Double,
    val pressureChange: Double,
    val pressureMeanSeaLevel: Double,
    val pressureTendencyCode: Int,
    val pressureTendencyTrend: String,
    val relativeHumidity: Int,
    val temperature: Int,
    val temperatureChange24Hour: Int,
    val temperatureDewPoint: Int,
    val temperatureFeelsLike: Int,
    val temperatureHeatIndex: Int,
    val temperatureMax24Hour: Int,
    val temperatureMaxSince7Am: Int,
    val temperatureMin24Hour: Int,
    val temperatureWindChill: Int,
    val uvDescription: String,
    val uvIndex: Int,
    val validTime: Instant,
    val validTimeLocal: String? = null,
    val visibility: Double,
    val windDirection: Int,
    val windDirectionCardinal: String,
    val windSpeed: Int,
    val wxPhraseLong: String,

    val cloudCeiling: Int?,
    val obsQualifierCode: String?,
    val obsQualifierSeverity: Int?,
    val precip1Hour: Double?,
    val precip6Hour: Double?,
    val precip24Hour: Double?,
    val snow1Hour: Double?,
    val snow6Hour: Double?,
    val snow24Hour: Double?,
    val sunriseTime: Instant?,
    val sunriseTimeLocal: String? = null,
    val sunsetTime: Instant?,
    val sunsetTimeLocal: String? = null,
    val windGust: Int?,

    val wxPhraseMedium: String?,
    val wxPhraseShort: String?
) : WeatherClientData
