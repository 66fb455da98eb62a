/*
 * Pairs a view-data key with a historical hourly forecast payload, read by the Moshi adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricalHourlyForecastViewData(
    override val key: String,
    val response: HistoricalHourlyForecastInstanceData
) : ViewData
