/*
 * Carries hourly stargazing forecast fields as nullable lists of nullable values, and can be
 * passed wherever WeatherData is expected.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that omits any field;
 * single entries inside each list may also be null.
 */
@Serializable
data class StargazingHourlyForecastViewData(
    val stargazingCategory: List<String?>? = null,
    val stargazingIndex: List<Int?>? = null,
    val dayOfWeek: List<String?>? = null,
    val dayOrNight: List<String?>? = null,
    val validTimeUtc: List<Long?>? = null,
    val validTimeLocal: List<String?>? = null,
) : WeatherData
