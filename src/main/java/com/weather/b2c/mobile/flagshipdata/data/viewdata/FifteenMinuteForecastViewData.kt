/*
 * Holds fifteen-minute forecast data as one nullable list per weather field, any element of which
 * may also be null, and exposes it as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Because every property defaults to null, the generated serializer treats each field as optional,
 * so input missing a field still decodes and leaves that list null.
 */
@Serializable
data class FifteenMinuteForecastViewData(
    val dayOfWeek: List<String?>? = null,
    val iconCode: List<Int?>? = null,
    val iconCodeExtend: List<Int?>? = null,
    val precipChance: List<Int?>? = null,
    val precipRate: List<Double?>? = null,
    val precipType: List<String?>? = null,
    val relativeHumidity: List<Int?>? = null,
    val snowRate: List<Double?>? = null,
    val temperature: List<Int?>? = null,
    val temperatureFeelsLike: List<Int?>? = null,
    val validTimeLocal: List<String?>? = null,
    val windDirection: List<Int?>? = null,
    val windDirectionCardinal: List<String?>? = null,
    val windSpeed: List<Int?>? = null,
    val wxPhraseLong: List<String?>? = null,
    val wxPhraseShort: List<String?>? = null,
    val wxSeverity: List<Int?>? = null
) : WeatherData
