/*
 * Pairs a string key with one stargazing forecast payload as a ViewData entry, decoded by a
 * generated Moshi adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StargazingHourlyForecastViewData(
    override val key: String,
    val response: StargazingHourlyForecastInstanceData
) : ViewData
