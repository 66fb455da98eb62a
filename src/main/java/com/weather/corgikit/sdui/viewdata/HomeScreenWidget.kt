/*
 * Pairs a view key with optional home screen widget data for Moshi decoding.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenWidget(
    override val key: String,
    val response: HomeScreenWidgetData?,
) : ViewData
