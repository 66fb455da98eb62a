package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * DTO for WeatherViewData response.
 * The response and error payloads are kept as raw JSON.
 */
@Serializable
data class WeatherViewDataResponse(
    val key: String? = null,
    val response: JsonElement? = null,
    val error: JsonElement? = null
)
