/*
 * Turns anchor, bubble and host rects into a tooltip placement using pure pixel math with no
 * state. placeTooltip resolves the horizontal and vertical axes independently: the horizontal pass
 * returns the bubble's left edge and the caret's x position, and the vertical pass returns the top
 * edge and the chosen side. inset converts padding from Dp into a smaller pixel rect.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Opposite edges never cross. For example, on 0,0,100,50 with 10px left padding and 120px right
 * padding, right would be -20 but is raised to 10, which gives a zero-width rect.
 */
internal fun IntRect.inset(insets: PaddingValues, density: Density, layoutDirection: LayoutDirection): IntRect =
    with(density) {
        val newLeft = left + insets.calculateLeftPadding(layoutDirection).roundToPx()
        val newTop = top + insets.calculateTopPadding().roundToPx()
        IntRect(
            newLeft,
            newTop,
            (right - insets.calculateRightPadding(layoutDirection).roundToPx())
                .coerceAtLeast(newLeft),
            (bottom - insets.calculateBottomPadding().roundToPx())
                .coerceAtLeast(newTop),
        )
    }

private fun placeHorizontally(
    anchor: IntRect,
    bubble: IntSize,
    bounds: IntRect,
    alignment: TooltipAlignment,
    anchorOffsetPx: Int,
    marginPx: Int,
    caretInsetPx: Int,
    layoutDirection: LayoutDirection,
): Pair<Int, Int> {
    // In RTL the anchor line and the caret are measured from the right edge instead of the left.
    val isLtr = layoutDirection == LayoutDirection.Ltr
    // For example, an anchor with left 100 and width 40, an anchorFraction of 0.5 and offset 0
    // gives an anchor line at x = 120.
    val anchorLineX = if (isLtr) {
        anchor.left + alignment.anchorFraction * anchor.width + anchorOffsetPx
    } else {
        anchor.right - alignment.anchorFraction * anchor.width - anchorOffsetPx
    }
    // Without an explicit caret fraction, the caret follows the anchor line's relative
    // position inside [bounds].
    val initialCaretFraction = alignment.caretFraction ?: run {
        // In LTR, bounds of 0..400 and a line at 380 give a fraction of 0.95; coerceAtLeast(1)
        // avoids dividing by zero when the bounds are empty.
        val edgeDistance = if (isLtr) anchorLineX - bounds.left else bounds.right - anchorLineX
        (edgeDistance / bounds.width.coerceAtLeast(1)).coerceIn(0f, 1f)
    }
    val effectiveWidth = bubble.width
    // The caret center stays at least one caret inset away from either bubble edge.
    val caretMin = caretInsetPx
    // If the bubble is narrower than two caret insets, the range collapses to caretMin.
    val caretMax = (effectiveWidth - caretInsetPx).coerceAtLeast(caretMin)
    val caretCenterX = if (isLtr) {
        caretMin + initialCaretFraction * (caretMax - caretMin)
    } else {
        // RTL mirrors the caret, so a fraction of 0 puts it at width minus the inset.
        effectiveWidth - caretInsetPx - initialCaretFraction * (caretMax - caretMin)
    }
    val minLeft = bounds.left + marginPx
    // A bubble wider than the room between the margins pins to [minLeft].
    val maxLeft = (bounds.right - marginPx - effectiveWidth).coerceAtLeast(minLeft)
    // This is the left edge that would put the caret directly under the anchor line.
    val desiredLeft = anchorLineX - caretCenterX
    val clampedLeft = desiredLeft.roundToInt().coerceIn(minLeft, maxLeft)
    // Re-derive the caret center from wherever the bubble actually landed.
    val resolvedCaretCenterX = (anchorLineX - clampedLeft).roundToInt().coerceIn(caretMin, caretMax)
    return clampedLeft to resolvedCaretCenterX
}

/**
 * Pure placement math: places a bubble of [bubble] size next to [anchor] inside [bounds].
 * The vertical side starts from [preferredSide] and falls back to whichever side fits; the
 * bubble is clamped inside [bounds] minus [marginPx], and the caret is aligned with the
 * anchor line given by [alignment] and [anchorOffsetPx].
 */
internal fun placeTooltip(
    anchor: IntRect,
    bubble: IntSize,
    bounds: IntRect,
    preferredSide: TooltipSide,
    alignment: TooltipAlignment,
    anchorOffsetPx: Int,
    gapPx: Int,
    marginPx: Int,
    caretInsetPx: Int,
    layoutDirection: LayoutDirection,
): TooltipPlacement {
    // The two axes do not depend on each other, so the order of these calls does not matter.
    val (left, caretCenterX) = placeHorizontally(
        anchor, bubble, bounds, alignment, anchorOffsetPx, marginPx, caretInsetPx, layoutDirection,
    )
    val (top, side) = placeVertically(anchor, bubble, bounds, preferredSide, gapPx, marginPx)
    return TooltipPlacement(IntOffset(left, top), side, caretCenterX)
}

private fun placeVertically(
    anchor: IntRect,
    bubble: IntSize,
    bounds: IntRect,
    preferredSide: TooltipSide,
    gapPx: Int,
    marginPx: Int,
): Pair<Int, TooltipSide> {
    val topBelow = anchor.bottom + gapPx
    val topAbove = anchor.top - gapPx - bubble.height
    // A non-negative slack means the side fits. For example, bounds bottom 800, margin 8, anchor
    // bottom 700, gap 8 and height 100 give topBelow 708 and a slack of -16.
    val outsideBelow = bounds.bottom - marginPx - topBelow - bubble.height
    val outsideAbove = topAbove - (bounds.top + marginPx)
    // The preferred side wins when it fits; otherwise any side that fits is used, with Below
    // checked first.
    var side = if (preferredSide == TooltipSide.Below && outsideBelow >= 0) {
        TooltipSide.Below
    } else if (preferredSide == TooltipSide.Above && outsideAbove >= 0) {
        TooltipSide.Above
    } else if (outsideBelow >= 0) {
        TooltipSide.Below
    } else if (outsideAbove >= 0) {
        TooltipSide.Above
    } else {
        // Neither edge fits: the less-overflowed edge wins, a tie keeps the preferred side.
        if (outsideBelow == outsideAbove) {
            preferredSide
        } else if (outsideBelow > outsideAbove) {
            TooltipSide.Below
        } else {
            TooltipSide.Above
        }
    }
    // The top is clamped inside the margins, and a bubble taller than that room pins to the top
    // margin, where it may overlap the anchor.
    return (if (side == TooltipSide.Below) topBelow else topAbove).coerceIn(
        bounds.top + marginPx,
        (bounds.bottom - marginPx - bubble.height).coerceAtLeast(bounds.top + marginPx),
    ) to side
}
