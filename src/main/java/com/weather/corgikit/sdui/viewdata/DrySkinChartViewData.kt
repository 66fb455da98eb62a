package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/*
 * Represents the schema for SDUI wrapper view data for the dry skin chart.
 * This wrapper view data provides a key as a tag to parse the response
 */
@JsonClass(generateAdapter = true)
data class DrySkinChartViewData(
    override val key: String,
    val response: DrySkinChartInstance
) : ViewData
