/*
 * Places the timeline's speed menu popup above its anchor, with the popup's end edge on the
 * anchor's end edge, kept 16dp inside the window on either side.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

internal class AboveAnchorEndAligned(density: Density) : PopupPositionProvider {
    private val windowMargin = with(density) { 16.dp.roundToPx() }

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val x = if (layoutDirection == LayoutDirection.Ltr) {
            anchorBounds.right - popupContentSize.width
        } else {
            anchorBounds.left
        }
        val maxX = (windowSize.width - popupContentSize.width - windowMargin).coerceAtLeast(windowMargin)
        return IntOffset(
            x.coerceIn(windowMargin, maxX),
            (anchorBounds.top - popupContentSize.height).coerceAtLeast(0),
        )
    }
}
