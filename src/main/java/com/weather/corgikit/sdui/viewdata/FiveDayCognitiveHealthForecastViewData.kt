/*
 * Pairs the ViewData key with a required cognitive health forecast payload.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiveDayCognitiveHealthForecastViewData(
    override val key: String,
    val response: FiveDayCognitiveHealthForecastInstanceData
) : ViewData
