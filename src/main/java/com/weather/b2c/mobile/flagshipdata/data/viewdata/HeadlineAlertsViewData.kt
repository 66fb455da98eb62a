/*
 * Carries headline alerts as raw, unparsed JSON inside a WeatherData value.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both fields default to null, so missing keys still deserialize.
 */
@Serializable
data class HeadlineAlertsViewData(
    val metadata: JsonElement? = null,
    val alerts: List<JsonElement?>? = null,
) : WeatherData
