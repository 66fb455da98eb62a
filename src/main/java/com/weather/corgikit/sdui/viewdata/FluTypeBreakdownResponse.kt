/*
 * Holds three flu percentages, each required and kept as the raw JSON string under an uppercase
 * key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FluTypeBreakdownResponse(
        @Json(name = "PERCENT_A")
        val percentA: String,
        @Json(name = "PERCENT_B")
        val percentB: String,
        @Json(name = "PERCENT_POSITIVE")
        val percentPositive: String
)
