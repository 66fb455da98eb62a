/*
 * Carries a ViewData key plus a list of video snapshot entries.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSnapshotViewData(
    override val key: String,
    val response: List<VideoSnapshotInstanceData>,
) : ViewData
