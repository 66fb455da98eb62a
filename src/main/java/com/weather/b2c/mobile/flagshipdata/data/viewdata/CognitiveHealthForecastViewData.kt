/*
 * Holds an optional key and an untyped JSON response as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Response stays a raw JsonElement, so any JSON shape decodes without a fixed schema.
 */
@Serializable
data class CognitiveHealthForecastViewData(
    val key: String? = null,
    val response: JsonElement? = null
) : WeatherData
