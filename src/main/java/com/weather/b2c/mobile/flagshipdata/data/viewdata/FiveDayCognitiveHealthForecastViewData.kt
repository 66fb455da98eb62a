/*
 * Serializable WeatherData that pairs an optional key with an undecoded JsonElement response; null
 * defaults let either field be absent.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FiveDayCognitiveHealthForecastViewData(
    val key: String? = null,
    val response: JsonElement? = null
) : WeatherData
