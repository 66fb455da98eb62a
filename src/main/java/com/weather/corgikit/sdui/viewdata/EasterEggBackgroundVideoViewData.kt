/*
 * Pairs a view key with optional background video data, as a ViewData.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EasterEggBackgroundVideoViewData(
    override val key: String,
    val response: EasterEggBackgroundVideoInstanceData?
) : ViewData
