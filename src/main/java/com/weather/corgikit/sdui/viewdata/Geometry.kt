/*
 * Holds an optional type string and three-level nested number lists.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geometry(
    val type: String?,
    val coordinates: List<List<List<Double>>>?
)
