package com.weather.corgikit

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Offsets [measurable] by [percent] of the current max width, then offsets it back by half of its
 * width, so the [measurable] will end up centered at [percent] of the current width.
 */
fun MeasureScope.centerAtPercentage(
    measurable: Measurable, constraints: Constraints, percent: Float
): MeasureResult {
    // The child is measured at its own intrinsic size, so it is never stretched to fill the
    // incoming width.
    val width = measurable.maxIntrinsicWidth(constraints.maxHeight)
    val height = measurable.minIntrinsicHeight(constraints.maxWidth)
    val measured = measurable.measure(Constraints.fixed(width = width, height = height))

    return layout(constraints.maxWidth, measured.height) {
        // With maxWidth 300, percent 0.5 and width 40, x = 150 - 20 = 130. The half width uses
        // integer division.
        measured.placeRelative(x = (constraints.maxWidth * percent - measured.width / 2).roundToInt(), y = 0)
    }
}
