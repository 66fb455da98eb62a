/*
 * Carries a required list of integers read from the JSON field "pollenType".
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollenTrendInsightSupplement(
    val pollenType: List<Int>
)
