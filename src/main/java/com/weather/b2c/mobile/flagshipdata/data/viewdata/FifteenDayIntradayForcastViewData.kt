/*
 * Carries a fifteen-day intraday forecast as raw, undecoded JSON elements, exposed to callers as
 * WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults let decoding succeed when either key is missing, and single forecast entries may be
 * null.
 */
@Serializable
data class FifteenDayIntradayForcastViewData(
    val metadata: JsonElement? = null,
    val forecasts: List<JsonElement?>? = null,
) : WeatherData
