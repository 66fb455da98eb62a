/*
 * Holds one turbulence record: a type string, optional geometry and optional properties.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurbulenceResponseData(
    val type: String?,
    val geometry: TurbulenceGeometry?,
    val properties: TurbulenceProperties?,
)
