package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Codegen pairs this class with HourlyForecastViewDataJsonAdapter by name, so renaming one means
 * renaming the other.
 */
@JsonClass(generateAdapter = true)
data class HourlyForecastViewData(
    override val key: String,
    val response: HourlyForecastInstanceData
): ViewData
