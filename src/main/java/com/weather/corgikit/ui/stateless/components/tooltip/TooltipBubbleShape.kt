/*
 * Builds the tooltip outline as a rounded rectangle body unioned with a triangular caret. The
 * caret's height is cut from the top or bottom of the given size to form the body. The corner
 * radius is clamped to fit that body, and the caret centre is clamped to stay between the corners.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

data class TooltipBubbleShape(
    private val caret: TooltipCaret,
    private val cornerRadius: Dp = TooltipBubbleDefaults.cornerRadius,
    private val caretWidth: Dp = TooltipBubbleDefaults.caretWidth,
    private val caretHeight: Dp = TooltipBubbleDefaults.caretHeight,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val halfCaretWidth = with(density) { caretWidth.toPx() } / 2f
        val caretHeightPx = with(density) { caretHeight.toPx() }
        val isTop = caret.edge == TooltipCaretEdge.Top
        val bodyTop = if (isTop) caretHeightPx else 0f
        val bodyBottom = if (isTop) size.height else size.height - caretHeightPx

        // Half the smaller body side caps the radius, so a 100 by 30 px body limits a 40 px radius
        // to 15. The zero floor covers sizes shorter than the caret, where the body height goes
        // negative.
        val maxCorner = (minOf(size.width, bodyBottom - bodyTop) / 2f)
            .coerceAtLeast(0f)
        val radius = with(density) { cornerRadius.toPx() }.coerceIn(0f, maxCorner)

        // Keep the caret clear of the rounded corners.
        val minCenterX = radius + halfCaretWidth
        // Raising the max to the min keeps coerceIn from throwing on a bubble too narrow for the
        // caret, which then sits at minCenterX. With radius 8 and half width 10, a 40 px width
        // allows 18 to 22, and a null centerX gives 20.
        val maxCenterX = (size.width - minCenterX).coerceAtLeast(minCenterX)
        val centerX = (caret.centerX?.toFloat() ?: (size.width / 2f)).coerceIn(minCenterX, maxCenterX)

        val bodyPath = Path().apply {
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = bodyTop,
                    right = size.width,
                    bottom = bodyBottom,
                    cornerRadius = CornerRadius(radius),
                ),
            )
        }
        val caretPeakY = if (isTop) 0f else size.height
        val caretBaseY = if (isTop) bodyTop else bodyBottom
        val caretPath = Path().apply {
            moveTo(centerX - halfCaretWidth, caretBaseY)
            lineTo(centerX, caretPeakY)
            lineTo(centerX + halfCaretWidth, caretBaseY)
            close()
        }

        // The union makes body and caret one path, so the border traces a single outline.
        return Outline.Generic(Path.combine(PathOperation.Union, bodyPath, caretPath))
    }
}
