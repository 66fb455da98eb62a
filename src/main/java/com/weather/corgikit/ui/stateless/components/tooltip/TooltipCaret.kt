/*
 * Says which card edge carries the caret, plus an optional horizontal centerX; both presets leave
 * centerX null.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

data class TooltipCaret(
    val edge: TooltipCaretEdge,
    val centerX: Int? = null
) {
    companion object {
        val TopCenter: TooltipCaret = TooltipCaret(edge = TooltipCaretEdge.Top)
        val BottomCenter: TooltipCaret = TooltipCaret(edge = TooltipCaretEdge.Bottom)
    }
}
