/*
 * Holds five insight message strings, which are decoded from JSON with Moshi.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightText(
    val newGood: String,
    val newBad: String,
    val newPoor: String,
    val outOfRangeText: String,
    val dataUnavailable: String
)
