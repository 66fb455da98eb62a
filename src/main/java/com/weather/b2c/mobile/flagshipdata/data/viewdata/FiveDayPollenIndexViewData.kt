/*
 * Carries five-day pollen index data as raw JSON elements and exposes it as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both fields default to null, so decoded input may omit either key.
 */
@Serializable
data class FiveDayPollenIndexViewData(
    val metadata: JsonElement? = null,

    val pollenForecast12hour: JsonElement? = null
) : WeatherData
