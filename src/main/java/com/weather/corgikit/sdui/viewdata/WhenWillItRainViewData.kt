/*
 * Pairs a required key with an optional WhenWillItRainInstanceData payload, serialized through
 * Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhenWillItRainViewData(
    override val key: String,
    val response: WhenWillItRainInstanceData?
) : ViewData
