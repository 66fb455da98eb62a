package com.weather.corgikit.ui.stateless.radar

/**
 * Data for the reorder hint bubble.
 */
public data class RadarReorderHintData(
    val text: String,
    val signedOut: Boolean,
)
