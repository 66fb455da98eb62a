/*
 * Declares MarqueeConfig and has Moshi generate its adapter; every property has a default, so any
 * missing key falls back to it.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarqueeConfig(@Json(name = "name") val name: String = "unknown",
                         @Json(name = "enabled") val enabled: Boolean = false,
                         @Json(name = "config") val config: MarqueeConfigData = MarqueeConfigData())
