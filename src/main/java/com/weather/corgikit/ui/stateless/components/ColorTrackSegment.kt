package com.weather.corgikit.ui.stateless.components

import androidx.compose.ui.graphics.Color

/**
 * A colored stretch of a [MultiColorTrackSlider] track, from [start] to [end] in the slider's value
 * range.
 */
data class ColorTrackSegment(
    val color: Color,
    val start: Float,
    val end: Float,
)
