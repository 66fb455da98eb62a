/*
 * A label paired with a float rain intensity, with a generated Moshi adapter.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RainIntensityDataPoint(
    val label: String,
    val intensity: Float,
)
