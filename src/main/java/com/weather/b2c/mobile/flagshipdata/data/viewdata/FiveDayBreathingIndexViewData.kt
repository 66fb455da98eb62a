/*
 * Carries a breathing index response as raw, untyped JSON trees and implements WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both fields default to null, so keys missing from the input decode without failing.
 */
@Serializable
data class FiveDayBreathingIndexViewData(
    val metadata: JsonElement? = null,
    val breathingIndex12hour: JsonElement? = null
) : WeatherData
