package com.weather.corgikit.ui.stateless.radar

/**
 * A segment of the playback timeline with its labeled tick positions.
 */
internal data class PlaybackStretch internal constructor(
    val labeledTicks: List<Pair<Float, String>>,
    val duration: Float,
    val index: Int,
)
