/*
 * Turns a list of VideoSnapshotViewData records into a serializable VideoSnapshot, checking that
 * each record carries its required fields. `from` walks the list in order and hands each record to
 * `itemFrom`. The first record that fails stops the conversion, and its failing field is reported
 * with the record's list index in front of it. The result is Available only when every record
 * converts.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoSnapshotViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class VideoSnapshot internal constructor(
    val videos: List<Video>
) : WeatherClientData {
    companion object {
        /**
         * Checks thumbnails, storyBriefs, dma and videoUrls in that order and returns a failure
         * for the first null one; the other fields are copied as they are, even when null.
         */
        private fun itemFrom(transport: VideoSnapshotViewData): DataState<Video> {
            val thumbnails = transport.thumbnails ?: return DataState.ValidationFailed(
                "thumbnails",
                "required field is null"
            )
            val storyBriefs = transport.storyBriefs ?: return DataState.ValidationFailed(
                "storyBriefs",
                "required field is null"
            )
            val dma = transport.dma ?: return DataState.ValidationFailed(
                "dma",
                "required field is null"
            )
            val videoUrls = transport.videoUrls ?: return DataState.ValidationFailed(
                "videoUrls",
                "required field is null"
            )
            return DataState.Available(
                VideoSnapshot.Video(
                    assetId = transport.assetId,
                    title = transport.title,
                    thumbnails = thumbnails,
                    storyBriefs = storyBriefs,
                    expirationDate = transport.expirationDate,
                    isPremium = transport.isPremium,
                    isLocal = transport.isLocal,
                    dma = dma,
                    category = transport.category,
                    videoUrls = videoUrls
                )
            )
        }

        internal fun from(transport: List<VideoSnapshotViewData>): DataState<VideoSnapshot> {
            // On success every input record adds one video, so the list is sized to the input; an
            // empty input gives Available with an empty list.
            val videos = ArrayList<VideoSnapshot.Video>(transport.size)
            for ((index, transportItem) in transport.withIndex()) {
                val nested = itemFrom(transportItem)
                // For example, if the record at index 2 has a null dma, the result is
                // ValidationFailed("videos[2].dma", "required field is null").
                if (nested is DataState.Available) videos.add(nested.value)
                else if (nested is DataState.ValidationFailed) return DataState.ValidationFailed("videos[$index].${nested.field}", nested.reason)
                else {
                    // Any other state carries no value, so it is passed on unchanged.
                    @Suppress("UNCHECKED_CAST")
                    return nested as DataState<VideoSnapshot>
                }
            }
            return DataState.Available(VideoSnapshot(videos))
        }
    }

    /**
     * Only the four fields checked in `itemFrom` are non-null; in JSON, dma is named "DMA" and
     * videoUrls is named "video_urls".
     */
    @Serializable
    data class Video internal constructor(
        val assetId: String?,
        val title: String?,
        val thumbnails: List<String?>,
        val storyBriefs: List<JsonElement?>,
        val expirationDate: String?,
        val isPremium: Boolean?,
        val isLocal: Boolean?,
        @SerialName("DMA")
        val dma: List<JsonElement?>,
        val category: String?,
        @SerialName("video_urls")
        val videoUrls: JsonElement
    )
}
