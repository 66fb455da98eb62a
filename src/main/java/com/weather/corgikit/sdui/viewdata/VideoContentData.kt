package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * One named list of videos; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class VideoContentData(
    val listId: String,
    val videos: List<Video>,
)
