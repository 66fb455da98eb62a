package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * One video of a video list, as VideoJsonAdapter reads it. Several JSON names differ from the
 * property names ("pcollid", "lastmodifieddate", "captionTrackURL", "createddate",
 * "publisheddate", "tag", "is_live_stream"). Only adsMetrics, url, createdDate and publishedDate
 * may be null; isLiveStream defaults to false when absent.
 */
@JsonClass(generateAdapter = true)
data class Video(
    val id: String,
    val title: String,
    val thumbnailUrl: String,
    val videoUrl: String,
    @Json(name = "adsmetrics")
    val adsMetrics: AdsMetrics?,
    val fallbackVideoUrl: String,
    val videoLength: String,
    @Json(name = "pcollid")
    val collectionId: String,
    @Json(name = "lastmodifieddate")
    val lastModifiedDate: String,
    val url: String?,
    @Json(name = "captionTrackURL")
    val captionTrackUrl: String,
    val teaserTitle: String,
    val providerName: String,
    val providerId: String,
    @Json(name = "createddate")
    val createdDate: DateISO8601?,
    val aspectRatio: String,
    @Json(name = "publisheddate")
    val publishedDate: DateISO8601?,
    val isPremiumContent: Boolean,
    val isTeaser: Boolean,
    val userIsEntitled: Boolean,
    @Json(name = "tag")
    val tags: TagsData,
    val interests: InterestsData,
    @Json(name = "is_live_stream")
    val isLiveStream: Boolean = false,
)
