/*
 * Holds spotlight text and an optional logo string for JSON.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotlightData(
    val text: String,
    val logo: String?
)
