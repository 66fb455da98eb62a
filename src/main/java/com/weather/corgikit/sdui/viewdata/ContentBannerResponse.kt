/*
 * Holds one content banner as read from JSON, with Moshi building its adapter from this class.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Only id is required. When a key is absent, bannerColor becomes "blue", priority becomes
 * Int.MAX_VALUE, and every other field becomes null.
 */
@JsonClass(generateAdapter = true)
data class ContentBannerResponse(
    val id: String,
    val title: String? = null,
    val header: String? = null,
    val subheader: String? = null,
    val icon: String? = null,
    val ctaSource: String? = null,
    val ctaLandingPage: ContentBannerCtaLandingPage? = null,
    val ctaUrl: String? = null,
    val ctaType: String? = null,
    val bannerColor: String = "blue",
    val dmaTargeting: List<ContentBannerDmaTargeting>? = null,
    val status: String? = null,
    val priority: Int = Int.MAX_VALUE,
    val startDate: String? = null,
    val endDate: String? = null,
    val resolvedCtaUrl: String? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null
)
