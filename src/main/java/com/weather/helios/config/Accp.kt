/*
 * Holds an ad unit prefix and a name, each falling back to "unknown" when missing from the JSON.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Accp(
        val adUnitPrefix: String = "unknown",
        val name: String = "unknown"
)
