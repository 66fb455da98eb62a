/*
 * Pairs a ViewData key with the cognitive health forecast response it carries.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CognitiveHealthForecastViewData(
    override val key: String,
    val response: CognitiveHealthForecastInstanceData
) : ViewData
