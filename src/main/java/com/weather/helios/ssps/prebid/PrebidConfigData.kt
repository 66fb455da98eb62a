/*
 * Pairs an ad unit's Prebid settings, read from key "config", with a slot name.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrebidConfigData(
    @field:Json(name = "config")
    val prebidAdUnits: PrebidAdUnit? = null,

    @field:Json(name = "slotname")
    val slotName: String? = null
)
