/*
 * Holds the chart's metadata and hourly UV index, both required and non-null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SunburnChartInstance(
    val metadata: Metadata,
    val uvIndex1hour: UvIndexHour
)
