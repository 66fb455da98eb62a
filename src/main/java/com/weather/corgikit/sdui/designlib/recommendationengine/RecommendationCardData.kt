package com.weather.corgikit.sdui.designlib.recommendationengine

import com.weather.corgikit.sdui.viewdata.ContentType

/**
 * Data class representing a single recommendation card in the carousel.
 *
 * @param id Unique identifier
 * @param headline Article or video headline text
 * @param thumbnailUrl URL to the thumbnail image, or null
 * @param mediaType Content type of the item
 * @param badge Optional smart label
 */
data class RecommendationCardData(
    val id: String,
    val headline: String,
    val thumbnailUrl: String?,
    val mediaType: ContentType,
    val badge: RecommendationBadge?,
)
