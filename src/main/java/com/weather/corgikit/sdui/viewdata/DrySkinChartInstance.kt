package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/*
 * Represents the schema for the SDUI dry skin chart with the 1-hour dry skin index.
 */
@JsonClass(generateAdapter = true)
data class DrySkinChartInstance(
    val metadata: Metadata,
    val drySkinIndex1hour: DrySkinIndexHour
)
