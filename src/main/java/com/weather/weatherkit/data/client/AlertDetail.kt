/*
 * Wraps a single alert as a raw, unparsed JSON object.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonObject

data class AlertDetail(
    val alert: JsonObject,
) : WeatherClientData
