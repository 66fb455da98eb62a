/*
 * Holds two title strings, read from JSON through a Moshi-generated adapter.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.shared

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnowfallData(
    val moduleTitle: String,
    val snowfallAmountTitle: String
)
