/*
 * Carries a single hour label and its score, both optional.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BestTimeInstance(
    val hour: String? = null,
    val score: Double? = null
)
