/*
 * Carries a required key string and an optional list of ContentMediaInstanceData items as view
 * data.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedAssetsViewData(
    override val key: String,
    val response: List<ContentMediaInstanceData>?,
) : ViewData
