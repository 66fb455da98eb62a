/*
 * Pairs a required key with an optional golf daypart index response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GolfDaypartIndexViewData(
    override val key: String,
    val response: GolfDaypartIndexInstanceData?,
) : ViewData
