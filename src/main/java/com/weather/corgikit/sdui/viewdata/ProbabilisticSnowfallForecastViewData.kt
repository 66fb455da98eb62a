/*
 * Holds a view-data key and its snowfall forecast instance data, converted to and from JSON by
 * Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProbabilisticSnowfallForecastViewData(
    override val key: String,
    val response: ProbabilisticSnowfallForecastInstanceData,
) : ViewData
