package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

/**
 * A score label placed at a horizontal position on the suitability chart.
 */
private data class ScoreLabel(
    /** Horizontal position of the label in content pixels. */
    val contentXPx: Float,
    /** The suitability score at that position. */
    val score: Float,
    val suitability: SuggestedTimeSuitability
)
