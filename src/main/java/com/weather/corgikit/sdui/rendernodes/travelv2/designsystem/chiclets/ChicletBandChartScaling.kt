package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Line height at font scale 1.0.
 * At or below this line height the scale factor is clamped to 1.0.
 */
val BandChartLineHeightAtFontScaleOne = 16.1.dp

/**
 * Ratio of line height to its scale-one value, so 32.2dp gives 2.0. The result is never below 1.
 */
fun Density.chicletBandTypeScale(lineHeight: TextUnit): Float =
    (lineHeight.toDp() / BandChartLineHeightAtFontScaleOne).coerceAtLeast(1f)
