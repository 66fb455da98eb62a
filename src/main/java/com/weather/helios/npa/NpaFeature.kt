/*
 * Holds one string value, npa, with a fallback default.
 */
package com.weather.helios.npa

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NpaFeature(
    val npa: String = "npaconfig.not.config"
)
