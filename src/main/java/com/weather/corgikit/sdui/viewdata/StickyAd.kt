/*
 * Sticky ad data: optional targeting and IAB value plus a required slot name, parsed from JSON by
 * Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.helios.Iab

@JsonClass(generateAdapter = true)
data class StickyAd(
    val targeting: Targeting?,
    val slotname: String,
    val iabc: Iab?
)
