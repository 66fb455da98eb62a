/*
 * Pairs a ViewData key with the historical daily forecast lists it carries.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricalDailyForecastViewData(
    override val key: String,
    val response: HistoricalDailyForecastInstanceData
) : ViewData
