/*
 * Holds a section's required title and optional spotlight for JSON.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionData(
    val title: String,
    val spotlight: SpotlightData? = null
)
