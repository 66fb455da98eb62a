package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Data class model representing the top-level response structure for a content syndication request.
 *
 * This class wraps the main payload containing a collection of syndicated content items.
 *
 * @param data A nullable list of [ContentSyndicationItem]. Each item represents a single piece of
 * content (like a video or article) along with its associated metadata.
 */
@JsonClass(generateAdapter = true)
data class ContentSyndicationResponse(
    val data: List<ContentSyndicationItem>?
)
