/*
 * Pairs a view key with an optional syndication response, and Moshi generates its JSON adapter
 * from the annotation.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentSyndicationCarouselViewData(
    override val key: String,
    val response: ContentSyndicationResponse?
) : ViewData {
}
