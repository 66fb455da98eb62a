/*
 * Pairs a color with the range of slider values it covers.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.ui.graphics.Color
import kotlin.ranges.ClosedFloatingPointRange

data class SliderColorPart(
    val color: Color,
    val valueRange: ClosedFloatingPointRange<Float>
)
