package com.weather.corgikit.sdui.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Custom PositionProvider for positioning dropdown menu popups.
 *
 * The popup is placed above the anchor, and horizontally aligned to the anchor
 * according to the layout direction (LTR or RTL).
 */
data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density
) : PopupPositionProvider {

    /**
     * Calculates the position of the popup on the x axis.
     *
     * @param anchorBounds The bounds of the element that is being anchored
     * around.
     * @param windowSize The size of the window that the popup will be
     * displayed in.
     * @param layoutDirection The current layout LTR or RTL.
     * @param offsetToWindow The horizontal content offset in pixels.
     * @param popupContentSize The width of the content in the popup.
     *
     * The candidates are tried in order and the first one that keeps the popup
     * within the window is used; 0 if none does.
     */
    private fun calculatePositionX(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        offsetToWindow: Int,
        popupContentSize: Int
    ): Int {
        var lowerBound = 0
        if (layoutDirection == LayoutDirection.Ltr) {
            // Align with the anchor's left edge first, then its right edge
            val minOffsetToWindow = anchorBounds.left + offsetToWindow
            val maxOffsetToWindow = anchorBounds.right - offsetToWindow - popupContentSize
            // Last candidate when neither anchor edge fits: flush with the window's right edge if
            // the anchor's left edge is on screen, otherwise the window's left edge.
            lowerBound = if (anchorBounds.left >= 0) windowSize.width - popupContentSize else 0
            // For example, with window 1080, popup 400, anchor 100..300 and offset 16, the range
            // is 0..680 and the left-edge candidate 116 fits, so it is used.
            return locationInRange(
                0,
                windowSize.width - popupContentSize,
                minOffsetToWindow,
                maxOffsetToWindow,
                lowerBound
            ) ?: 0
        } else {
            // Align with the anchor's right edge first, then its left edge
            val maxOffsetToWindow = anchorBounds.right - offsetToWindow - popupContentSize
            val minOffsetToWindow = anchorBounds.left + offsetToWindow
            // Fallback is flush right only when the anchor runs past the window's right edge,
            // otherwise 0.
            lowerBound = if (anchorBounds.right > windowSize.width) {
                windowSize.width - popupContentSize
            } else 0
            return locationInRange(
                0,
                windowSize.width - popupContentSize,
                maxOffsetToWindow,
                minOffsetToWindow,
                lowerBound
            ) ?: 0
        }
    }

    /**
     * Returns the first of the given values that lies within [minPopupAnchor]..[maxPopupAnchor],
     * or null if none does.
     */
    private fun locationInRange(minPopupAnchor: Int, maxPopupAnchor: Int, vararg anchorOriginPopupBounds: Int): Int? {
        // Argument order is the priority, and both bounds are inclusive.
        anchorOriginPopupBounds.forEach {
            if (it in minPopupAnchor..maxPopupAnchor) return it
        }
        return null
    }

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Dp offsets are rounded to whole pixels using the density passed at construction.
        val contentOffsetX = with(density) { contentOffset.x.roundToPx() }
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }

        // Y is never clamped, so with anchor top 100, offset 8 and popup height 200, y is -108.
        val x = calculatePositionX(
            anchorBounds,
            windowSize,
            layoutDirection,
            contentOffsetX,
            popupContentSize.width
        )
        // The popup is placed above the anchor
        return IntOffset(
            x = x,
            y = anchorBounds.top - contentOffsetY - popupContentSize.height
        )
    }
}
