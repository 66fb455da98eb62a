/*
 * Describes one timeline tick mark by its position, color and Dp height, plus an optional label
 * that defaults to null.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class RadarTimelineTick(
    val position: Float,
    val color: Color,
    val height: Dp,
    val label: String? = null,
)
