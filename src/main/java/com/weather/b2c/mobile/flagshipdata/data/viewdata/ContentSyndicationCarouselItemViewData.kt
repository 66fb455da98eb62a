/*
 * Holds one content-syndication carousel item as a kotlinx-serializable value with all fields
 * nullable.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates omitted fields; imageSrcSet may be null
 * and may also hold null entries.
 */
@Serializable
data class ContentSyndicationCarouselItemViewData(
    val id: String? = null,
    val type: String? = null,
    val headline: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val imageSrcSet: List<ContentSyndicationCarouselSrcSetEntryViewData?>? = null,
    val partnerLogoUrl: String? = null,
    val providerName: String? = null,
    val publishDate: String? = null,
    val isBreaking: Boolean? = null,
    val isLocal: Boolean? = null,
    val assetName: String? = null,
    val duration: String? = null,
    val readTime: Int? = null,
    val watchTime: Int? = null,
)
