/*
 * Holds the Amazon block of the JSON config, and any missing field falls back to its default.
 */
package com.weather.helios.ssps.amazon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the matching adapter because generateAdapter is true.
 */
@JsonClass(generateAdapter = true)
data class AmazonConfig(
        @Json(name = "name") val name: String = "unknown",
        @Json(name = "enabled") val enabled: Boolean = false,
        @Json(name = "config") val config: AmazonFeature? = null)
