/*
 * Decodes one current observation with kotlinx.serialization. Every field is optional here; the
 * mapper decides which ones are required.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

@Serializable
data class CurrentObservationsDto(
    val cloudCeiling: Int? = null,
    val cloudCoverPhrase: String? = null,
    val dayOfWeek: String? = null,
    val dayOrNight: String? = null,
    val expirationTimeUtc: Long? = null,
    val iconCode: Int? = null,
    val iconCodeExtend: Int? = null,
    val obsQualifierCode: String? = null,
    val obsQualifierSeverity: Int? = null,
    val precip1Hour: Double? = null,
    val precip6Hour: Double? = null,
    val precip24Hour: Double? = null,
    val pressureAltimeter: Double? = null,
    val pressureChange: Double? = null,
    val pressureMeanSeaLevel: Double? = null,
    val pressureTendencyCode: Int? = null,
    val pressureTendencyTrend: String? = null,
    val relativeHumidity: Int? = null,
    val snow1Hour: Double? = null,
    val snow6Hour: Double? = null,
    val snow24Hour: Double? = null,
    val sunriseTimeLocal: String? = null,
    val sunriseTimeUtc: Long? = null,
    val sunsetTimeLocal: String? = null,
    val sunsetTimeUtc: Long? = null,
    val temperature: Int? = null,
    val temperatureChange24Hour: Int? = null,
    val temperatureDewPoint: Int? = null,
    val temperatureFeelsLike: Int? = null,
    val temperatureHeatIndex: Int? = null,
    val temperatureMax24Hour: Int? = null,
    val temperatureMaxSince7Am: Int? = null,
    val temperatureMin24Hour: Int? = null,
    val temperatureWindChill: Int? = null,
    val uvDescription: String? = null,
    val uvIndex: Int? = null,
    val validTimeLocal: String? = null,
    val validTimeUtc: Long? = null,
    val visibility: Double? = null,
    val windDirection: Int? = null,
    val windDirectionCardinal: String? = null,
    val windGust: Int? = null,
    val windSpeed: Int? = null,
    val wxPhraseLong: String? = null,
    val wxPhraseMedium: String? = null,
    val wxPhraseShort: String? = null
)
