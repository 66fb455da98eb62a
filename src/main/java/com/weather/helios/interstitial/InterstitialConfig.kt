package com.weather.helios.interstitial

import com.squareup.moshi.JsonClass

/**
 * Local representation of interstitial configuration.
 */
@JsonClass(generateAdapter = true)
data class InterstitialConfig(
    val name: String = "unknown",
    val enabled: Boolean = false,
    val config: InterstitialSubConfig? = null
)
