package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * ViewData wrapper for the fifteen-minute forecast. Carries a single
 * `response` field holding the parallel-array forecast data.
 */
@JsonClass(generateAdapter = true)
public data class FifteenMinuteForecastViewData(
    override val key: String,
    val response: FifteenMinuteForecastInstanceData,
) : ViewData
