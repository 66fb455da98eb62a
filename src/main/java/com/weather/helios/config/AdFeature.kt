package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents configuration for a single ad feature.
 */
@JsonClass(generateAdapter = true)
data class AdFeature(
    @Json(name = "name") val name: String = "unknown",
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "config") val config: Map<String, Any?> = emptyMap(),
)
