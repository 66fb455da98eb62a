/*
 * Holds one registered-user level's settings: when the keys are absent, adSlotsDisabled becomes an
 * empty list and interstitialConfig becomes null.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.helios.interstitial.InterstitialConfig

@JsonClass(generateAdapter = true)
data class RegisteredUserLevelConfig(
    @Json(name = "adSlotsDisabled")
    val adSlotsDisabled: List<String> = emptyList(),
    @Json(name = "interstitialConfig")
    val interstitialConfig: InterstitialConfig? = null
)
