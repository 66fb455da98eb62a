/*
 * Holds optional parameters for a video content request and can be serialized with
 * kotlinx.serialization; every property defaults to null, so decoding accepts input with any of
 * the keys missing.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class VideoContentParams(
    val requestedVideoId: String? = null,
    val requestedVideoUrl: String? = null,
    val requestedSelectedList: String? = null,
    val defaultSelectedList: String? = null,
    val adTargeting: VideoAdMetricsViewData? = null,
    val language: String? = null,
    val platform: String? = null,
    val listForButtons: List<VideoListButtonViewData?>? = null) {

    /**
     * Prints the same form a data class would generate, but from a fixed list, so any new property
     * must be added here by hand to appear.
     */
    override fun toString(): String {
        return "VideoContentParams(requestedVideoId=$requestedVideoId, requestedVideoUrl=$requestedVideoUrl, requestedSelectedList=$requestedSelectedList, defaultSelectedList=$defaultSelectedList, adTargeting=$adTargeting, language=$language, platform=$platform, listForButtons=$listForButtons)"
    }
}
