package com.weather.corgikit.sdui.rendernodes.hourlymodule

import com.squareup.moshi.JsonClass

/**
 * Model for ad slot configuration used in hourly modules
 */
@JsonClass(generateAdapter = true)
data class AdSlot(
    val slotName: String,
    val insertBefore: Int
)
