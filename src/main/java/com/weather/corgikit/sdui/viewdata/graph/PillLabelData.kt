/*
 * Holds eight nullable string labels, one per reading such as temperature or wind, matched to JSON
 * names of the same spelling.
 */
package com.weather.corgikit.sdui.viewdata.graph

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PillLabelData(
    val temperature: String?,
    val wind: String?,
    val feelsLike: String?,
    val humidity: String?,
    val dewPoint: String?,
    val pressure: String?,
    val uvIndex: String?,
    val lowHigh: String?
)
