/*
 * Builds the coach mark bubble outline as one path: a rounded rectangle whose top-left corner is
 * replaced by a caret tip. The path is drawn once in a fixed frame and then mirrored with a matrix
 * for right-to-left layout or a bottom caret. Being a data class, two shapes with the same
 * caretOnTop compare equal.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Outline for a coach mark bubble: a rounded rectangle with a caret at the
 * start corner of the top or bottom edge.
 */
internal data class CoachMarkShape(
    private val caretOnTop: Boolean,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Dp constants are converted with the density passed to each call, so the outline follows
        // density changes.
        val caretWidth = with(density) { CARET_WIDTH.toPx() }
        val caretHeight = with(density) { CARET_HEIGHT.toPx() }
        val corner = with(density) { CORNER_RADIUS.toPx() }

        // The path is built for LTR with the caret on the top-start corner.
        val path =
            Path().apply {
                // Start at the caret tip, the bubble's top-left corner, above the body's top edge.
                moveTo(0f, 0f)
                // This diagonal forms the caret's slanted side and lands on the body's top edge at
                // y = caretHeight, so the body spans caretHeight to size.height.
                lineTo(caretWidth, caretHeight)
                lineTo(size.width - corner, caretHeight)
                // Top-right corner: a quarter arc from -90° (top) sweeping to 0° (right);
                // forceMoveTo = false joins it to the previous line.
                arcTo(
                    rect =
                        Rect(
                            left = size.width - corner * 2,
                            top = caretHeight,
                            right = size.width,
                            bottom = caretHeight + corner * 2,
                        ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                lineTo(size.width, size.height - corner)
                // Bottom-right corner, sweeping from 0° to 90°.
                arcTo(
                    rect =
                        Rect(
                            left = size.width - corner * 2,
                            top = size.height - corner * 2,
                            right = size.width,
                            bottom = size.height,
                        ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                lineTo(corner, size.height)
                // Bottom-left corner, ending at (0, size.height - corner).
                arcTo(
                    rect =
                        Rect(
                            left = 0f,
                            top = size.height - corner * 2,
                            right = corner * 2,
                            bottom = size.height,
                        ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                // Closing draws the left edge straight up to the tip, so the caret's vertical side
                // lies on the bubble's left edge and that corner has no rounding.
                close()
            }

        val isRtl = layoutDirection == LayoutDirection.Rtl
        // Mirror horizontally for RTL and vertically for a caret on the bottom edge.
        if (isRtl || !caretOnTop) {
            val transform = Matrix()
            // The translation is applied after the scale below, giving x' = width - x and y' =
            // height - y. For example, with width 200 in RTL the tip (0, 0) moves to (200, 0);
            // with the caret on the bottom it moves to (0, height).
            transform.translate(
                x = if (isRtl) size.width else 0f,
                y = if (caretOnTop) 0f else size.height,
            )
            transform.scale(
                x = if (isRtl) -1f else 1f,
                y = if (caretOnTop) 1f else -1f,
            )
            path.transform(transform)
        }
        return Outline.Generic(path)
    }
}
