/*
 * Pairs a view key with its dynamic tab data, as a ViewData.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicTabsViewData(
    override val key: String,
    val response: DynamicTabsInstanceData
) : ViewData
