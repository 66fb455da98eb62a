/*
 * Wraps optional mosquito data with the required key that ViewData declares.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyMosquitoViewData(
    override val key: String,
    val response: DailyMosquitoInstanceData?,
) : ViewData
