/*
 * Pairs an optional 12-hour golf index with optional metadata for Moshi JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GolfDaypartIndexInstanceData(
    val golfIndex12hour: GolfIndex12Hour?,
    val metadata: GolfDaypartIndexMetadata?,
)
