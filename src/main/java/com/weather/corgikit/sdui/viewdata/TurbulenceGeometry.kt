/*
 * Holds a geometry type and nested coordinate lists for turbulence data.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurbulenceGeometry(
    val type: String?,
    val coordinates: List<List<Double>>?
)
