package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Negative values are negated, e.g. -8.dp gives 8.dp; NaN fails the comparison and comes back
 * unchanged.
 */
val Dp.absoluteValue: Dp get() = if (this < 0.dp) -this else this

/**
 * The edge of a tooltip that faces its anchor, where the tip is drawn: [Top] puts the tooltip
 * below the anchor, [Bottom] above it, [Start] after its end edge and [End] before its start edge.
 * [calculatePopupPosition] places the popup so that the point at [EdgePosition] along the tooltip's
 * edge meets the point at the anchor's [EdgePosition], [margin] away from the anchor.
 */
sealed class AnchorEdge {

    abstract fun calculatePopupPosition(
        density: Density,
        tooltipStyle: TooltipStyle,
        tipPosition: EdgePosition,
        anchorPosition: EdgePosition,
        margin: Dp,
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset

    /** Horizontal edges: the tip runs along the width, the popup sits above or below the anchor. */
    abstract class HorizontalAnchorEdge : AnchorEdge() {
        protected abstract fun y(density: Density, margin: Dp, anchorBounds: IntRect, popupContentSize: IntSize): Int

        override fun calculatePopupPosition(
            density: Density,
            tooltipStyle: TooltipStyle,
            tipPosition: EdgePosition,
            anchorPosition: EdgePosition,
            margin: Dp,
            anchorBounds: IntRect,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
        ): IntOffset = with(density) {
            val anchorX = horizontalPoint(anchorBounds.left, anchorBounds.width, anchorPosition, layoutDirection)
            val tipX = horizontalPoint(0, popupContentSize.width, tipPosition, layoutDirection)
            IntOffset(anchorX - tipX, y(density, margin, anchorBounds, popupContentSize))
        }
    }

    /** Vertical edges: the tip runs along the height, the popup sits beside the anchor. */
    abstract class VerticalAnchorEdge : AnchorEdge() {
        /** True when the popup goes after the anchor's end edge. */
        protected abstract val afterAnchor: Boolean

        override fun calculatePopupPosition(
            density: Density,
            tooltipStyle: TooltipStyle,
            tipPosition: EdgePosition,
            anchorPosition: EdgePosition,
            margin: Dp,
            anchorBounds: IntRect,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
        ): IntOffset = with(density) {
            val marginPx = margin.roundToPx()
            val anchorY = anchorBounds.top + (anchorBounds.height * anchorPosition.percent).roundToInt() + anchorPosition.offset.roundToPx()
            val tipY = (popupContentSize.height * tipPosition.percent).roundToInt() + tipPosition.offset.roundToPx()
            val rightOfAnchor = afterAnchor == (layoutDirection == LayoutDirection.Ltr)
            val x = if (rightOfAnchor) {
                anchorBounds.right + marginPx
            } else {
                anchorBounds.left - popupContentSize.width - marginPx
            }
            IntOffset(x, anchorY - tipY)
        }
    }

    /** The tooltip's top edge faces the anchor: it is shown below it. */
    object Top : HorizontalAnchorEdge() {
        override fun y(density: Density, margin: Dp, anchorBounds: IntRect, popupContentSize: IntSize): Int =
            with(density) { anchorBounds.bottom + margin.roundToPx() }
    }

    /** The tooltip's bottom edge faces the anchor: it is shown above it. */
    object Bottom : HorizontalAnchorEdge() {
        override fun y(density: Density, margin: Dp, anchorBounds: IntRect, popupContentSize: IntSize): Int =
            with(density) { anchorBounds.top - popupContentSize.height - margin.roundToPx() }
    }

    /** The tooltip's start edge faces the anchor: it is shown after the anchor's end. */
    object Start : VerticalAnchorEdge() {
        override val afterAnchor: Boolean = true
    }

    /** The tooltip's end edge faces the anchor: it is shown before the anchor's start. */
    object End : VerticalAnchorEdge() {
        override val afterAnchor: Boolean = false
    }

    /**
     * A horizontal edge with its own gaps: with [anchorTop] the tooltip sits above the anchor,
     * [topOffset] away, its tip below the content; otherwise below it, [bottomOffset] away.
     * [tailWidth] is the width the tooltip keeps for itself.
     */
    class CustomHorizontalAnchorEdge(
        val topOffset: Dp,
        val bottomOffset: Dp,
        val tailWidth: Dp,
        val anchorTop: Boolean = true,
    ) : HorizontalAnchorEdge() {
        override fun y(density: Density, margin: Dp, anchorBounds: IntRect, popupContentSize: IntSize): Int =
            with(density) {
                if (anchorTop) {
                    anchorBounds.top - popupContentSize.height - (margin + topOffset).roundToPx()
                } else {
                    anchorBounds.bottom + (margin + bottomOffset).roundToPx()
                }
            }
    }
}

/** A point along a horizontal extent, measured from its start edge in [layoutDirection]. */
private fun Density.horizontalPoint(left: Int, width: Int, position: EdgePosition, layoutDirection: LayoutDirection): Int {
    val fromStart = (width * position.percent).roundToInt() + position.offset.roundToPx()
    return if (layoutDirection == LayoutDirection.Ltr) left + fromStart else left + width - fromStart
}
