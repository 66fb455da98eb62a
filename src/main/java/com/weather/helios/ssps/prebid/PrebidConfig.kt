/*
 * Names one Prebid setup, with an on/off flag and an optional feature block; missing keys default.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrebidConfig(
    @field:Json(name = "name")
    val name: String = "unknown",

    @field:Json(name = "enabled")
    val enabled: Boolean = false,

    @field:Json(name = "config")
    val config: PrebidFeature? = null
)
