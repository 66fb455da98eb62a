/*
 * Holds one video snapshot's fields as decoded by kotlinx.serialization, and exposes them to the
 * kit as SduiData.
 */
package com.weather.sdui.kit.data.viewdata

import com.weather.sdui.kit.SduiData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so JSON that omits any of these keys still decodes;
 * storyBriefs, DMA and video_urls stay undecoded JsonElement trees.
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
    val DMA: List<JsonElement?>? = null,
    val category: String? = null,
    val video_urls: JsonElement? = null,
) : SduiData
