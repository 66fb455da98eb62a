/*
 * Holds one video item decoded by kotlinx.serialization: playback URLs, captions, provider, dates,
 * access flags and nested ad-metric, tag and interest data. Every property is nullable and
 * defaults to null, so a key missing from the input decodes to null rather than failing.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys match the property names exactly, except isLiveStream, which reads "is_live_stream".
 * The nested view-data types must also be serializable.
 */
@Serializable
data class VideoViewData(
    val id : String? = null,
    val title : String? = null,
    val thumbnailUrl : String? = null,
    val videoUrl : String? = null,
    val fallbackVideoUrl : String? = null,
    val videoLength : String? = null,
    val captionTrackURL : String? = null,
    val adsmetrics : VideoAdMetricsViewData? = null,
    val pcollid : String? = null,
    val url : String? = null,
    val teaserTitle : String? = null,
    val providerName : String? = null,
    val providerId : String? = null,
    val aspectRatio : String? = null,
    val isPremiumContent : Boolean? = null,
    val isTeaser : Boolean? = null,
    val userIsEntitled : Boolean? = null,
    @SerialName ("is_live_stream")
    val isLiveStream : Boolean? = null,
    val createddate : String? = null,
    val publisheddate : String? = null,
    val lastmodifieddate : String? = null,
    val jwpmediaid : String? = null,
    val tag : VideoTagsViewData? = null,
    val interests : VideoInterestsViewData? = null,
)
