/*
 * Holds alert headlines as raw JSON objects, empty when the field is absent.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AlertHeadlinesFullDto(val alerts: List<JsonObject> = emptyList())
