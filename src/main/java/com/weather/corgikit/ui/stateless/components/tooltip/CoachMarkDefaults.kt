/*
 * Keeps the coach mark's fixed spacing behind read-only getters and bundles it into one default
 * TooltipPosition, so that position always carries the same start inset and gap the getters
 * report.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults for the coach mark component.
 */
object CoachMarkDefaults {
    /** Caret inset from the bubble's start corner. */
    val caretInset: Dp get() = CaretInset

    /** Gap between the anchor and the bubble. */
    val gap: Dp get() = Gap

    /** Default position: below the anchor, aligned to its start edge. */
    val position: TooltipPosition get() = Position

    /** Start inset used by [position]. */
    val startInset: Dp get() = StartInset

    private val StartInset: Dp = 16.dp
    private val CaretInset: Dp = 0.dp
    private val Gap: Dp = 4.dp
    /**
     * Declared after StartInset and Gap because object properties initialize in order, so both are
     * already set when this position is built from them.
     */
    private val Position: TooltipPosition =
        TooltipPosition(
            side = TooltipSide.Below,
            alignment = TooltipAlignment.StartEdge,
            anchorOffset = StartInset,
            gap = Gap,
        )
}
