package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

internal class AboveAnchorEndAligned(private val density: Density) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Place the popup above the anchor, its end aligned with the anchor's right edge
        val margin = with(density) { 16.dp.roundToPx() }
        val desiredRight = anchorBounds.right
        val desiredTop = anchorBounds.top - popupContentSize.height

        // Keep at least the margin on the left and stay below the top edge
        val x = (desiredRight - popupContentSize.width)
            .coerceAtLeast(margin)
        // Clamped to 0, so near the window top the popup overlaps the anchor.
        val y = desiredTop.coerceAtLeast(0)
        return IntOffset(x = x, y = y)
    }
}
