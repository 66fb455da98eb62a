/*
 * Implements ViewData by pairing a required key with one required flu forecast response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricalFluForecastViewData(
    override val key: String,
    val response: HistoricalFluForecastInstanceData,
) : ViewData
