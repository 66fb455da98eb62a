/*
 * Declares a kotlinx-serializable data holder that implements WeatherData and keeps forecast
 * values as one list per field, where both each list and each element may be null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so a JSON object that omits a key still decodes. Daypart
 * entries stay as raw JsonElement values, so their inner structure is not checked while decoding.
 */
@Serializable
data class FifteenDayDailyForecastViewData(
    val calendarDayTemperatureMax: List<Int?>? = null,
    val calendarDayTemperatureMin: List<Int?>? = null,
    val dayOfWeek: List<String?>? = null,
    val expirationTimeUtc: List<Long?>? = null,
    val moonPhase: List<String?>? = null,
    val moonPhaseCode: List<String?>? = null,
    val moonPhaseDay: List<Int?>? = null,
    val moonriseTimeLocal: List<String?>? = null,
    val moonriseTimeUtc: List<Long?>? = null,
    val moonsetTimeLocal: List<String?>? = null,
    val moonsetTimeUtc: List<Long?>? = null,
    val narrative: List<String?>? = null,
    val qpf: List<Double?>? = null,
    val qpfSnow: List<Double?>? = null,
    val severeBadgeIconsExtended: List<Int?>? = null,
    val sunriseTimeLocal: List<String?>? = null,
    val sunriseTimeUtc: List<Long?>? = null,
    val sunsetTimeLocal: List<String?>? = null,
    val sunsetTimeUtc: List<Long?>? = null,
    val temperatureMax: List<Int?>? = null,
    val temperatureMin: List<Int?>? = null,
    val validTimeLocal: List<String?>? = null,
    val validTimeUtc: List<Long?>? = null,
    val daypart: List<JsonElement?>? = null
) : WeatherData
