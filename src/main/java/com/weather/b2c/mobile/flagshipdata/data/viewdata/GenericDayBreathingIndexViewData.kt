/*
 * Carries breathing-index forecast fields as nullable lists of raw JSON elements, serializable
 * with kotlinx.serialization and typed as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.json.JsonElement

/**
 * Keys missing from the input fall back to the null defaults.
 */
@kotlinx.serialization.Serializable
data class GenericDayBreathingIndexViewData(
    val dayPartName:List<JsonElement?>? = null,
    val breathingIndex: List<JsonElement?>? = null,
    val breathingCategory:List<JsonElement?>? = null,
    val fcstValidLocal:List<JsonElement?>? = null
): WeatherData
