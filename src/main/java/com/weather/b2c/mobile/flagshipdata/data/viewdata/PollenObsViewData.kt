/*
 * Carries pollen observations as raw, serializable JSON elements under the WeatherData type.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both fields default to null when absent, and list entries may be null.
 */
@Serializable
data class PollenObsViewData(
    val metadata: JsonElement? = null,
    val pollenobservations: List<JsonElement?>? = null
) : WeatherData
