/*
 * Pairs a ViewData key with a parsed fifteen-day intraday forecast response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FifteenDayIntradayForcastViewData(
    override val key: String,
    val response: FifteenDayIntradayForcastInstanceData
): ViewData
