/*
 * Wraps one VideoContentInstanceData under "response" alongside the ViewData key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoContentViewData(
    override val key: String,
    val response: VideoContentInstanceData
) : ViewData
