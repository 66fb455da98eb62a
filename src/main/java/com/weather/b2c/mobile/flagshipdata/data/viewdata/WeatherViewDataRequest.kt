package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Request payload: { "name": "...", "params": { ... } }
 * `params` defaults to an empty object.
 */
@Serializable
data class WeatherViewDataRequest(
    val name: String,
    val params: JsonObject = JsonObject(emptyMap())
)
