/*
 * Holds a list of alerts, each kept as a raw JSON object.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonObject

data class AlertHeadlinesFull(
    val alerts: List<JsonObject>,
) : WeatherClientData
