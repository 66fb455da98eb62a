/*
 * Binds a view key to an optional list of per-place weather responses.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPlacesViewDataViewData(
    override val key: String,
    val response: List<MyPlacesViewDataInstanceResponse>?
) : ViewData
