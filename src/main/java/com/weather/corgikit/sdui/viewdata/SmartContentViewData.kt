/*
 * Keyed view payload carrying an optional, possibly absent list of content media entries.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SmartContentViewData(
    override val key: String,
    val response: List<ContentMediaInstanceData>?
) : ViewData
