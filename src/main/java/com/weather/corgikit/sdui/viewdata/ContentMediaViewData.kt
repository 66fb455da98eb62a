/*
 * Pairs a view key with an optional list of content media items, and Moshi generates its JSON
 * adapter from the annotation.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMediaViewData(
    override val key: String,
    val response: List<ContentMediaInstanceData>?
) : ViewData {
}
