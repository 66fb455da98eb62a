/*
 * Moshi model holding an optional list of StormInfo entries.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalBentoCardInstanceData(
    val storms: List<StormInfo>?
)
