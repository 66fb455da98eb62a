package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Data class to represent the Golf Daypart Index Response.
 */
@Serializable
data class GolfDaypartIndexViewData(
    val metadata: JsonElement? = null,
    val golfIndex12hour: JsonElement? = null
): WeatherData
