/*
 * Pairs a ViewData key with the parsed article payload.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewData(
    override val key: String,
    val response: ArticleInstanceData
) : ViewData
