/*
 * Describes one content item, and Moshi generates its JSON adapter. Only id and type are non-null
 * without defaults, and isBreaking and isLocal become false when JSON omits them.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class ContentSyndicationItem(
    val id: String,
    val type: ContentType,
    val headline: String?,
    val url: String?,
    val imageUrl: String?,
    val imageSrcSet: List<ContentSyndicationSrcSetItem>?,
    val partnerLogoUrl: String?,
    val providerName: String?,
    val publishDate: DateISO8601?,
    val isBreaking: Boolean = false,
    val isLocal: Boolean = false,
    val assetName: String?,
    val watchTime: Int?,
    val readTime: Int?,
)
