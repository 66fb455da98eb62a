/*
 * Wraps a required key and an optional pollen averages payload for generated Moshi serialization.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricalPollenAveragesViewData(
    override val key: String,
    val response: HistoricalPollenAveragesInstanceData?
) : ViewData
