package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The CMS content of one For You item, as ForYouContentItemJsonAdapter reads it. Every field may be
 * absent; several JSON names are lower case or snake case.
 */
@JsonClass(generateAdapter = true)
data class ForYouContentItem(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val teaserTitle: String? = null,
    val url: String? = null,
    val description: String? = null,
    val author: List<String>? = null,
    val duration: String? = null,
    val interests: ForYouInterests? = null,
    val tags: ForYouTags? = null,
    val variants: Map<String, String>? = null,
    @Json(name = "lastmodifieddate")
    val lastModifiedDate: String? = null,
    @Json(name = "adsmetrics")
    val adsMetrics: ForYouAdsMetrics? = null,
    @Json(name = "providername")
    val providerName: String? = null,
    @Json(name = "providerid")
    val providerId: String? = null,
    @Json(name = "publishdate")
    val publishDate: String? = null,
    @Json(name = "createddate")
    val createdDate: String? = null,
    @Json(name = "pcollid")
    val pcollId: String? = null,
    @Json(name = "aspect_ratio")
    val aspectRatio: String? = null,
    @Json(name = "jwpmediaid")
    val jwpMediaId: String? = null,
    @Json(name = "is_live_stream")
    val isLiveStream: Boolean? = null,
    @Json(name = "format_urls")
    val formatUrls: ForYouFormatUrls? = null,
)
