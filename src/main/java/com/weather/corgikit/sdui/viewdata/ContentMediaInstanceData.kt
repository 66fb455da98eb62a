/*
 * Holds one media content item decoded from JSON, with its text, image sources, provider, publish
 * date and nested category, tag and video data.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * Moshi fails to parse if id, type, url, srcSet or provider is missing or null; the last three
 * fields may be left out.
 */
@JsonClass(generateAdapter = true)
data class ContentMediaInstanceData(
    val id: String,
    val type: ContentType,
    val headline: String?,
    val url: String,
    val caption: String?,
    val teaserTitle: String?,
    val src: String?,
    val srcSet: List<SrcSetItem>,
    val lqip: String?,
    val provider: ProviderData,
    val publishdate: DateISO8601?,
    val icon: String?,
    val category: CategoryData?,
    val tags: TagsData?,
    val webVideoData: WebVideoData?,
    val interests: InterestsData? = null,
    val smartContentLabel: SmartContentLabel? = null,
    val duration: String? = null
)
