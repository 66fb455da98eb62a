/*
 * Pairs a required key with an optional list of flu type breakdown entries.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FluTypeBreakdownViewData(
        override val key: String,
        val response: List<FluTypeBreakdownResponse>?
) : ViewData
