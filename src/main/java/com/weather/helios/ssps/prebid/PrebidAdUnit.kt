/*
 * Holds one ad unit's Prebid settings as Moshi reads them from JSON, mapping the prebid-prefixed
 * keys to shorter property names.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any key missing from the JSON takes the default given here, for example vastTypes becomes
 * listOf(2, 3).
 */
@JsonClass(generateAdapter = true)
data class PrebidAdUnit(
    @field:Json(name = "prebidAdType") val adType: String?,
    @field:Json(name = "prebidConfigId") val adConfigId: String?,
    @field:Json(name = "prebidAdSize") val adSize: String?,
    @field:Json(name = "prebid") val prebidPreload: Boolean = false,
    @field:Json(name = "prebidMinWidthPerc") val minWidthPerc: Int? = null,
    @field:Json(name = "prebidMinHeightPerc") val minHeightPerc: Int? = null,
    @field:Json(name = "prebidVASTTypes") val vastTypes: List<Int> = listOf(2, 3)
)
