/*
 * Holds an intraday forecast as a list of per-period entries plus optional raw JSON metadata, and
 * implements WeatherClientData so it can be passed wherever that type is accepted. Data-class
 * equality compares both the list and the metadata.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonElement

public data class IntradayForecast(
    val forecasts: List<Forecast>,
    val metadata: JsonElement? = null
) : WeatherClientData {

    /**
     * Only validTimeUtc is non-null, so readers must handle a missing value in every other field.
     */
    public data class Forecast(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val expirationTimeUtc: Long?,
        val dataClass: String?,
        val cloudCover: Int?,
        val daypartName: String?,
        val dayOfWeek: String?,
        val iconCode: Int?,
        val iconCodeExtend: Int?,
        val phrase12Char: String?,
        val phrase22Char: String?,
        val phrase32Char: String?,
        val precipChance: Int?,
        val precipType: String?,
        val qualifierCode: String?,
        val qualifier: String?,
        val relativeHumidity: Int?,
        val subphrasePart1: String?,
        val subphrasePart2: String?,
        val subphrasePart3: String?,
        val temperature: Int?,
        val windDirectionCardinal: String?,
        val windDirection: Int?,
        val windSpeed: Int?
    )
}
