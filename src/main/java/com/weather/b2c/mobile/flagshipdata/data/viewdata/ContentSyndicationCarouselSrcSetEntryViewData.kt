/*
 * One entry of a content-syndication carousel item's imageSrcSet: an image URL, its width variant
 * (for example "815w") and the asset id, all nullable.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class ContentSyndicationCarouselSrcSetEntryViewData(
    val src: String? = null,
    val variant: String? = null,
    val id: String? = null,
)
