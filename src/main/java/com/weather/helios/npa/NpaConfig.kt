/*
 * Holds a name, an enabled flag and an optional nested NpaFeature.
 */
package com.weather.helios.npa

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NpaConfig(
    val name: String = "unknown",
    val enabled: Boolean = false,
    val config: NpaFeature? = null
)
