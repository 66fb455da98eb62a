/*
 * Describes a video snapshot as WeatherData for kotlinx.serialization; every field defaults to
 * null, so JSON that lacks any of these keys still decodes.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Story briefs, DMA entries and video_urls stay raw JsonElement values, so callers must read their
 * shape themselves.
 */
@Serializable
data class VideoSnapshotViewData(
    val assetId: String? = null,
    val title: String? = null,
    val thumbnails: List<String?>? = null,
    val storyBriefs: List<JsonElement?>? = null,
    val expirationDate: String? = null,
    val isPremium: Boolean? = null,
    val isLocal: Boolean? = null,
    @SerialName("DMA")
    val dma: List<JsonElement?>? = null,
    val category: String? = null,
    @SerialName("video_urls")
    val videoUrls: JsonElement? = null,
) : WeatherData
