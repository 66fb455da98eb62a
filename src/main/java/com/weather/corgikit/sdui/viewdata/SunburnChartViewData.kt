/*
 * Pairs a ViewData key with its required SunburnChartInstance response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SunburnChartViewData(
    override val key: String,
    val response: SunburnChartInstance
) : ViewData
