/*
 * Holds a keyed daily-forecast response as view data for JSON mapping.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyForecastViewData(
    override val key: String,
    val response: DailyForecastInstanceData
) : ViewData
