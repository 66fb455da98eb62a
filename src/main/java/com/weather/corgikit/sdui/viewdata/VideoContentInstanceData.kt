/*
 * Groups video lists with their category buttons; JSON "listForButtons" fills categoryPills, and
 * only initialDisplayList may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoContentInstanceData(
    val videoList: List<VideoContentData>,
    @Json(name = "listForButtons")
    val categoryPills: List<VideoListButton>,
    val defaultSelectedList: String,
    val initialDisplayList: String?
)
