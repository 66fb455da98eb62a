/*
 * Holds hourly forecast data as one list per field, each list made of nullable values, and is
 * serializable with kotlinx.serialization and usable wherever WeatherData is expected.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that omits a key gives a null list for it
 * instead of failing. Elements are nullable too, so a list can hold gaps. For example, temperature
 * [21, null, 19] decodes with the middle entry null.
 */
@Serializable
data class HourlyForecast360ViewData(
    val cloudCover: List<Int?>? = null,
    val dayOfWeek: List<String?>? = null,
    val dayOrNight: List<String?>? = null,
    val expirationTimeUtc: List<Long?>? = null,
    val iconCode: List<Int?>? = null,
    val iconCodeExtend: List<Int?>? = null,
    val precipChance: List<Int?>? = null,
    val precipType: List<String?>? = null,
    val pressureMeanSeaLevel: List<Double?>? = null,
    val qpf: List<Double?>? = null,
    val qpfSnow: List<Double?>? = null,
    val relativeHumidity: List<Int?>? = null,
    val severeBadgeIconsExtended: List<Int?>? = null,
    val stormId: List<String?>? = null,
    val temperature: List<Int?>? = null,
    val temperatureDewPoint: List<Int?>? = null,
    val temperatureFeelsLike: List<Int?>? = null,
    val temperatureHeatIndex: List<Int?>? = null,
    val temperatureWindChill: List<Int?>? = null,
    val uvDescription: List<String?>? = null,
    val uvIndex: List<Int?>? = null,
    val validTimeLocal: List<String?>? = null,
    val validTimeUtc: List<Long?>? = null,
    val visibility: List<Double?>? = null,
    val windDirection: List<Int?>? = null,
    val windDirectionCardinal: List<String?>? = null,
    val windGust: List<Int?>? = null,
    val windSpeed: List<Int?>? = null,
    val wxPhraseLong: List<String?>? = null,
    val wxPhraseShort: List<String?>? = null,
    val wxSeverity: List<Int?>? = null
) : WeatherData
