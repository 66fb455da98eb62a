/*
 * Holds historical hourly conditions as one list per measurement (temperature, pressure, wind, sun
 * times and more), with each entry nullable, and is decoded through kotlinx.serialization as a
 * WeatherData value.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that lacks a field still decodes and leaves that
 * whole column null, while a null inside a list marks one missing reading. Nothing here ties the
 * lists to one length, so code that reads index i across several columns must check each list's
 * size first.
 */
@Serializable
data class HistoricalHourlyForecastViewData(
    val cloudCeiling: List<Int?>? = null,
    val dayOfWeek: List<String?>? = null,
    val dayOrNight: List<String?>? = null,
    val expirationTimeUtc: List<Long?>? = null,
    val iconCode: List<Int?>? = null,
    val iconCodeExtend: List<Int?>? = null,
    val precip24Hour: List<Double?>? = null,
    val pressureAltimeter: List<Double?>? = null,
    val pressureChange: List<Double?>? = null,
    val pressureMeanSeaLevel: List<Double?>? = null,
    val pressureTendencyCode: List<Int?>? = null,
    val pressureTendencyTrend: List<String?>? = null,
    val relativeHumidity: List<Int?>? = null,
    val snow24Hour: List<Double?>? = null,
    val sunriseTimeLocal: List<String?>? = null,
    val sunriseTimeUtc: List<Long?>? = null,
    val sunsetTimeLocal: List<String?>? = null,
    val sunsetTimeUtc: List<Long?>? = null,
    val temperature: List<Int?>? = null,
    val temperatureChange24Hour: List<Int?>? = null,
    val temperatureDewPoint: List<Int?>? = null,
    val temperatureFeelsLike: List<Int?>? = null,
    val temperatureHeatIndex: List<Int?>? = null,
    val temperatureMax24Hour: List<Int?>? = null,
    val temperatureMaxSince7Am: List<Int?>? = null,
    val temperatureMin24Hour: List<Int?>? = null,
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
    val wxPhraseLong: List<String?>? = null
) : WeatherData
