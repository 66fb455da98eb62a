/*
 * Holds a feature's type and geometry, both nullable, for Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    val type: String?,
    val geometry: Geometry?
)
