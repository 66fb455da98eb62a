/*
 * Serializable WeatherData for an hourly air quality forecast, with optional text and scale.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * globalairquality stays a raw JsonElement, so any JSON shape decodes without a fixed structure.
 */
@Serializable
data class AirQualityHourlyForecastViewData(
    val globalairquality: JsonElement? = null,
    val text: String? = null,
    val scale: String? = null
): WeatherData
