/*
 * Moshi-serializable view data that holds a keyed daily pollen forecast response and an optional
 * error.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollenForecastDailyViewData(
    override val key: String,
    val response: PollenForecastDailyInstanceData?,
    val error: PollenForecastViewDataError? = null
) : ViewData
