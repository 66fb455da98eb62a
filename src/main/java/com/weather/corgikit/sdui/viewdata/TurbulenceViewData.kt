/*
 * A ViewData entry whose required key is paired with an optional turbulence response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurbulenceViewData(
    override val key: String,
    val response: TurbulenceResponseData?,
) : ViewData
