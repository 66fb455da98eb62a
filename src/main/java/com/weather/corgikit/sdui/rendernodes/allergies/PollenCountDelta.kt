package com.weather.corgikit.sdui.rendernodes.allergies

/**
 * Formatted change in pollen count, with its numeric value and direction.
 */
data class PollenCountDelta(
    val deltaText: String,
    val deltaValue: Int,
    val pollenDelta: PollenDelta,
)
