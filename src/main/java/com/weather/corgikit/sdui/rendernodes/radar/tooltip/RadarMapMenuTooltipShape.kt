package com.weather.corgikit.sdui.rendernodes.radar.tooltip

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Tooltip bubble with rounded right and bottom-left corners and a caret whose tip sits at the
 * top-left origin, slanting down to (CARET_WIDTH, CARET_HEIGHT) where the bubble's top side starts.
 */
object RadarMapMenuTooltipShape : Shape {
    /**
     * The body starts at y = caretHeight, so size.height includes the caret. Size should be at
     * least 2 × cornerRadius wide and caretHeight + 2 × cornerRadius tall, or the corner arcs
     * overlap.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val caretWidth = with(density) { CARET_WIDTH.toPx() }
        val caretHeight = with(density) { CARET_HEIGHT.toPx() }
        val cornerRadius = with(density) { BUBBLE_CORNER_RADIUS.toPx() }

        // A generic path is needed because a caret plus three rounded corners and one sharp corner
        // is not a rounded rectangle.
        return Outline.Generic(
            path = Path().apply {
                // top-left corner is origin

                // start with the caret tip
                moveTo(x = 0f, y = 0f)
                // The caret's lower end is also where the top side begins. Arc angles below are
                // measured clockwise from +x with y pointing down, so -90° is the top of each
                // arc's oval.
                lineTo(x = caretWidth, y = caretHeight)

                // top side
                lineTo(x = size.width - cornerRadius, y = caretHeight)

                // top-right corner
                arcTo(
                    rect = Rect(
                        left = size.width - (2f * cornerRadius),
                        top = caretHeight,
                        right = size.width,
                        bottom = caretHeight + (2f * cornerRadius)
                    ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // right side
                lineTo(x = size.width, y = size.height - cornerRadius)

                // bottom-right corner
                arcTo(
                    rect = Rect(
                        left = size.width - (2f * cornerRadius),
                        top = size.height - (2f * cornerRadius),
                        right = size.width,
                        bottom = size.height
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // bottom side
                lineTo(x = cornerRadius, y = size.height)

                // bottom-left corner
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - (2f * cornerRadius),
                        right = 2f * cornerRadius,
                        bottom = size.height
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // left side back up to the caret tip
                close()
            }
        ).let { bubbleOutline ->
            // if in RTL layout, mirror the bubble (path) horizontally
            if (layoutDirection == LayoutDirection.Rtl) {
                val mirroredPath = bubbleOutline.path
                // The path is built fresh on every call, so transforming it in place affects no
                // other outline.
                mirroredPath.transform(
                    matrix = Matrix().apply {
                        // Together with the scale, each point's x becomes size.width - x. With
                        // width 200 and caretWidth 12, the tip moves from 0 to 200 and the caret's
                        // end moves from 12 to 188.
                        translate(x = size.width)
                        scale(x = -1f) // negative value flips
                    }
                )
                Outline.Generic(mirroredPath)
            } else {
                bubbleOutline
            }
        }
    }
}
