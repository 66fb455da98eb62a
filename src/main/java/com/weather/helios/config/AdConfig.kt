/*
 * Holds a named list of ad slots read from "adPositions"; a lookup by slot name returns null when
 * zero or several slots match.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfig(
        val name: String = "unknown",
        @Json(name = "adPositions") val adSlot: List<AdSlot> = emptyList()
) {
    fun getAdSlot(adSlotName :String) : AdSlot? =
        adSlot.singleOrNull { it.name == adSlotName }

}
