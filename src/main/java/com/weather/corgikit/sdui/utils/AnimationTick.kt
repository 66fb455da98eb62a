package com.weather.corgikit.sdui.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Holds the data describing a single animation tick.
 *
 * @param animationPosition: the position of the tick in the animation.
 * @param color: the tick color.
 * @param size: the tick size.
 * @param label: the optional label of the tick.
 */
data class AnimationTick(
    val animationPosition: Float,
    val color: Color,
    val size: Dp,
    val label: String? = null,
)
