/*
 * Holds the resolved result of a placement, and derives the caret from the side: a bubble placed
 * Below gets its caret on its Top edge, and any other side gets it on the Bottom edge.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.unit.IntOffset

/**
 * The fully-resolved placement for one tooltip: the bubble's top-left offset, which
 * [TooltipSide] it landed on, and where the caret points along that edge (a bubble-local
 * x position).
 */
internal data class TooltipPlacement(
    val offset: IntOffset,
    val side: TooltipSide,
    val caretCenterX: Int,
) {
    val caret: TooltipCaret
        get() = TooltipCaret(
            if (side == TooltipSide.Below) TooltipCaretEdge.Top else TooltipCaretEdge.Bottom,
            caretCenterX,
        )
}
