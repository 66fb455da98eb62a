/*
 * Wraps an arbitrary JSON tree, kept unparsed, as a WeatherData value.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * dataSource accepts any JSON shape and decodes to null when absent.
 */
@Serializable
data class PrecipChartViewData(
    val dataSource: JsonElement? = null
) : WeatherData
