/*
 * Holds one numeric reading that the comfort graph plots, read from JSON through Moshi.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComfortDataPoint(
    val value: Float,
)
