/*
 * Holds one set of current weather observations, such as temperatures, wind, pressure,
 * precipitation, snow, UV, sun times and weather phrases, as an immutable Kotlin data class that
 * Moshi builds from JSON. Each property is nullable, so any subset of readings can be absent and
 * callers must null-check each value they use.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class CurrentObservationsInstanceData(
    val cloudCeiling: Int?,
    val cloudCoverPhrase: String?,
    val dayOfWeek: String?,
    val dayOrNight: String?,
    val expirationTimeUtc: Long?,
    val iconCode: Int?,
    val iconCodeExtend: Int?,
    val obsQualifierCode: String?,
    val obsQualifierSeverity: Int?,
    val precip1Hour: Double?,
    val precip6Hour: Double?,
    val precip24Hour: Double?,
    val pressureAltimeter: Double?,
    val pressureChange: Double?,
    val pressureMeanSeaLevel: Double?,
    val pressureTendencyCode: Int?,
    val pressureTendencyTrend: String?,
    val relativeHumidity: Int?,
    val snow1Hour: Double?,
    val snow6Hour: Double?,
    val snow24Hour: Double?,
    val sunriseTimeLocal: DateISO8601?,
    val sunriseTimeUtc: Long?,
    val sunsetTimeLocal: DateISO8601?,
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
    val validTimeLocal: DateISO8601?,
    val validTimeUtc: Long?,
    val visibility: Double?,
    val windDirection: Int?,
    val windDirectionCardinal: String?,
    val windGust: Int?,
    val windSpeed: Int?,
    val wxPhraseLong: String?,
    val wxPhraseMedium: String?,
    val wxPhraseShort: String?
)
