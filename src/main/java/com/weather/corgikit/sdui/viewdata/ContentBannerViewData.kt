/*
 * Holds a ViewData key and an optional list of content banner responses.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentBannerViewData(
    override val key: String,
    val response: List<ContentBannerResponse>?,
) : ViewData
