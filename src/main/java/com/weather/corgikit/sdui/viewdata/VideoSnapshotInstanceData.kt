/*
 * Describes one video snapshot: id, title, thumbnails, a local flag, URLs read from "video_urls",
 * and an optional expiration date.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class VideoSnapshotInstanceData(
    val assetId: String,
    val title: String,
    val thumbnails: List<String>,
    val isLocal: Boolean,
    @param:Json(name = "video_urls")
    val videoUrls: Map<String, String>,
    val expirationDate: DateISO8601?,
)
