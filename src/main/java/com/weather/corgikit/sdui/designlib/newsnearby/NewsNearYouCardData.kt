/*
 * Holds one news card's display data: headline, optional thumbnail and partner logo, partner name,
 * content type, badge and footer.
 */
package com.weather.corgikit.sdui.designlib.newsnearby

import com.weather.corgikit.sdui.viewdata.ContentType

/**
 * Only category and isPremium have defaults, so callers must pass every other field, including the
 * nullable ones.
 */
internal data class NewsNearYouCardData(
    val id: String,
    val headline: String,
    val thumbnailUrl: String?,
    val partnerLogoUrl: String?,
    val partnerName: String,
    val contentType: ContentType,
    val badge: ContentBadge?,
    val footer: FooterContent?,
    val category: String? = null,
    val isPremium: Boolean = false,
)
