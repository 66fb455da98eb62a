/*
 * ViewData entry that pairs its key with one tide forecast response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TidesUpcomingForecastViewData(override val key: String, val response: TideForecastInstanceData) :
    ViewData
