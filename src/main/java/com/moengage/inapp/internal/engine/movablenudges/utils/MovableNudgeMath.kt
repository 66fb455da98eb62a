package com.moengage.inapp.internal.engine.movablenudges.utils

import android.view.Gravity

/**
 * Stateless geometry, coordinate and bounds helpers for movable nudges.
 *
 * ## Drag & position
 * - [computeBounds] / [positionToFractions] / [positionFromFractions] —
 *   bounds and relative positions
 * - [snapXToNearestEdge] / [fitPositionInsideDragArea] — edge snap and clamp
 * - [hasExceededTouchSlop] — drag vs click discrimination
 *
 * ## Rect & frame
 * - [computeCollapseFrame] / [computeExpandTargetRect] — collapse frames and expand targets
 * - [lerpInt] / [lerpRect] — linear interpolation
 * - [computeGravityChildOrigin] / [computePayloadMinimizedRect] — gravity-resolved minimized rect
 */
internal object MovableNudgeMath {

    // ── Interpolation ─────────────────────────────────────────────────────────

    /** Linearly interpolates position and size between [from] and [to]. */
    fun lerpRect(
        from: NudgeRect,
        to: NudgeRect,
        fraction: Float,
    ): NudgeRect = NudgeRect(
        x = from.x + (to.x - from.x) * fraction,
        y = from.y + (to.y - from.y) * fraction,
        width = lerpInt(from.width, to.width, fraction),
        height = lerpInt(from.height, to.height, fraction),
    )

    /**
     * toInt truncates toward zero, so lerpInt(10, 15, 0.5f) is 12, not 13.
     */
    fun lerpInt(
        from: Int,
        to: Int,
        fraction: Float,
    ): Int = (from + (to - from) * fraction).toInt()

    // Intermediate collapse frame: the bottom edge is interpolated and the top follows from the
    // interpolated height (at least 1px).
    fun computeCollapseFrame(
        from: NudgeRect,
        to: NudgeRect,
        fraction: Float,
    ): NudgeRect {
        // The bottom edge moves linearly and the top edge is derived from it. Example: going from
        // y 100, height 200 to y 500, height 50, at 0.5 the bottom is 425, the height is 125 and y
        // is 300.
        val bottomAnchor = from.y + from.height
        val endBottomAnchor = to.y + to.height
        val intermediateBottom = bottomAnchor + (endBottomAnchor - bottomAnchor) * fraction
        // The 1px floor keeps a zero-height target from producing an empty frame mid-animation.
        val intermediateHeight = lerpInt(from.height, to.height, fraction).coerceAtLeast(1)
        val intermediateWidth = lerpInt(from.width, to.width, fraction)
        val intermediateX = from.x + (to.x - from.x) * fraction
        return NudgeRect(
            x = intermediateX,
            y = intermediateBottom - intermediateHeight,
            width = intermediateWidth,
            height = intermediateHeight,
        )
    }

    /** Expand target placed at the corner of the bounds nearest to the centre of [start]. */
    fun computeExpandTargetRect(
        start: NudgeRect,
        parentWidth: Int,
        parentHeight: Int,
        targetWidth: Int,
        targetHeight: Int,
        statusBarInset: Int,
        navBarLeftInset: Int,
        navBarRightInset: Int,
        navBarBottomInset: Int,
        edgeMarginPx: Int,
    ): NudgeRect {
        // Bounds use the target size, not the start size, so the expanded rect fits inside the
        // safe area.
        val bounds = computeBounds(
            parentWidth = parentWidth,
            parentHeight = parentHeight,
            nudgeWidth = targetWidth,
            nudgeHeight = targetHeight,
            statusBarInset = statusBarInset,
            navBarLeftInset = navBarLeftInset,
            navBarRightInset = navBarRightInset,
            navBarBottomInset = navBarBottomInset,
            edgeMarginPx = edgeMarginPx,
        )
        val startCenterX = start.x + start.width / 2f
        val startCenterY = start.y + start.height / 2f
        val safeCenterX = bounds.minX + (bounds.maxX - bounds.minX) / 2f
        val safeCenterY = bounds.minY + (bounds.maxY - bounds.minY) / 2f
        // On a tie, where the centres are equal, the nudge goes to the min edge on that axis.
        val targetX = if (startCenterX <= safeCenterX) bounds.minX else bounds.maxX
        val targetY = if (startCenterY <= safeCenterY) bounds.minY else bounds.maxY
        return NudgeRect(
            x = targetX,
            y = targetY,
            width = targetWidth,
            height = targetHeight,
        )
    }

    // ── Gravity-resolved layout origin ────────────────────────────────────────

    /**
     * Resolves the top-left `(left, top)` of a child with the given [gravity] and margins inside a
     * `parentWidth × parentHeight` parent, following FrameLayout-style gravity placement.
     */
    fun computeGravityChildOrigin(
        parentWidth: Int,
        parentHeight: Int,
        childWidth: Int,
        childHeight: Int,
        gravity: Int,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int,
    ): Pair<Float, Float> {
        // Masking drops the relative-direction bit, so START and END resolve as LEFT and RIGHT
        // regardless of layout direction. Gravity.CENTER splits into both centre cases.
        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK

        val left = when (horizontalGravity) {
            // Integer division. Example: parent 1080, child 300 and margins 20/20 give 20 + 390 -
            // 20 = 390.
            Gravity.CENTER_HORIZONTAL,
            -> marginLeft + (parentWidth - childWidth) / 2 - marginRight
            Gravity.RIGHT,
            Gravity.END,
            -> parentWidth - childWidth - marginRight

            else -> marginLeft // LEFT / START / no gravity
        }
        val top = when (verticalGravity) {
            Gravity.CENTER_VERTICAL,
            -> marginTop + (parentHeight - childHeight) / 2 - marginBottom

            Gravity.BOTTOM -> parentHeight - childHeight - marginBottom
            else -> marginTop // TOP / no gravity
        }
        return left.toFloat() to top.toFloat()
    }

    /**
     * Position and size `(x, y, width, height)` of the minimized payload, using its
     * gravity-resolved origin.
     */
    fun computePayloadMinimizedRect(input: PayloadMinimizedRectInput): NudgeRect {
        val origin = computeGravityChildOrigin(
            parentWidth = input.parentWidth,
            parentHeight = input.parentHeight,
            childWidth = input.childWidth,
            childHeight = input.childHeight,
            gravity = input.gravity,
            marginLeft = input.marginLeft,
            marginTop = input.marginTop,
            marginRight = input.marginRight,
            marginBottom = input.marginBottom,
        )
        val originLeft = origin.first
        val originTop = origin.second
        return NudgeRect(originLeft, originTop, input.childWidth, input.childHeight)
    }

    // ── Bounds ────────────────────────────────────────────────────────────────

    /**
     * Computes the drag bounds for a nudge of the given size inside the parent, excluding the
     * status bar and navigation bar insets.
     *
     * [edgeMarginPx] is dropped on an axis where the nudge fills the available space, and the
     * max values never go below the min values.
     */
    fun computeBounds(
        parentWidth: Int,
        parentHeight: Int,
        nudgeWidth: Int,
        nudgeHeight: Int,
        statusBarInset: Int,
        navBarLeftInset: Int,
        navBarRightInset: Int,
        navBarBottomInset: Int,
        edgeMarginPx: Int,
    ): DragBounds {
        // Example: a 1080x2400 parent with a 200x200 nudge, status bar 80, bottom bar 120 and
        // margin 16 gives min (16, 96) and max (864, 2064).
        val availableHeight = parentHeight - statusBarInset - navBarBottomInset
        val effectiveEdgeMarginX =
            if (nudgeWidth >= parentWidth - navBarLeftInset - navBarRightInset) 0 else edgeMarginPx
        val effectiveEdgeMarginY = if (nudgeHeight >= availableHeight) 0 else edgeMarginPx
        val absoluteMinX = (navBarLeftInset + effectiveEdgeMarginX).toFloat()
        val absoluteMinY = (effectiveEdgeMarginY + statusBarInset).toFloat()
        // When the nudge is larger than the space, max collapses onto min, so callers can rely on
        // min <= max.
        val absoluteMaxX = (parentWidth - nudgeWidth - navBarRightInset - effectiveEdgeMarginX)
            .coerceAtLeast(absoluteMinX.toInt())
            .toFloat()
        val absoluteMaxY = (parentHeight - nudgeHeight - navBarBottomInset - effectiveEdgeMarginY)
            .coerceAtLeast(absoluteMinY.toInt())
            .toFloat()
        return DragBounds(
            minX = absoluteMinX,
            minY = absoluteMinY,
            maxX = absoluteMaxX,
            maxY = absoluteMaxY,
        )
    }

    // ── Drag math ─────────────────────────────────────────────────────────────

    /**
     * Returns true if the raw finger displacement from [downRawX]/[downRawY] to
     * [rawX]/[rawY] exceeds [touchSlop], distinguishing a drag from a click.
     */
    fun hasExceededTouchSlop(
        downRawX: Float,
        downRawY: Float,
        rawX: Float,
        rawY: Float,
        touchSlop: Int,
    ): Boolean {
        val dragDeltaX = rawX - downRawX
        val dragDeltaY = rawY - downRawY
        // Squared distances avoid a square root. The comparison is strict, so moving exactly
        // touchSlop is still a click. Example: slop 8 with a move of (6, 6) gives 72 > 64, which
        // is a drag.
        return (dragDeltaX * dragDeltaX + dragDeltaY * dragDeltaY) > (touchSlop * touchSlop)
    }

    /**
     * Clamps ([x], [y]) to the bounds and returns the constrained position as a [Pair].
     */
    fun fitPositionInsideDragArea(
        x: Float,
        y: Float,
        bounds: DragBounds,
    ): Pair<Float, Float> {
        // coerceIn needs min <= max, which computeBounds always ensures.
        val posX = x.coerceIn(bounds.minX, bounds.maxX)
        val posY = y.coerceIn(bounds.minY, bounds.maxY)
        return posX to posY
    }

    /**
     * Picks the horizontal (left or right) edge of ([bounds].minX, [bounds].maxX) that is
     * closest to the horizontal centre of a nudge of [nudgeWidth] placed at [x]. When
     * [bounds].minX >= [bounds].maxX the bounds are degenerate and [x] is only clamped.
     */
    fun snapXToNearestEdge(
        x: Float,
        nudgeWidth: Int,
        bounds: DragBounds,
    ): Float = if (bounds.minX >= bounds.maxX) {
        // With equal bounds, this returns minX.
        x.coerceIn(bounds.minX, bounds.maxX)
    } else {
        // The midpoint is the centre of the span the nudge can cover, from minX to maxX +
        // nudgeWidth. Example: bounds 16..864 with width 200 give a midpoint of 540. At x 300 the
        // centre is 400, which snaps to 16. Ties go to maxX.
        val midpoint = bounds.minX + (bounds.maxX - bounds.minX + nudgeWidth) / 2f
        val nudgeCenterX = x + nudgeWidth / 2f
        if (nudgeCenterX < midpoint) bounds.minX else bounds.maxX
    }

    // ── Relative positioning ──────────────────────────────────────────────────

    /**
     * Converts an absolute drag-space position to a fraction of the bounds, each axis clamped
     * to 0..1 and 0 when the bounds have no extent on that axis.
     */
    fun positionToFractions(
        x: Float,
        y: Float,
        bounds: DragBounds,
    ): NudgeRelativePosition {
        val boundsWidth = bounds.maxX - bounds.minX
        val boundsHeight = bounds.maxY - bounds.minY
        // Example: x 440 in 16..864 gives 0.5.
        val fractionX =
            if (boundsWidth <= 0f) 0f else ((x - bounds.minX) / boundsWidth).coerceIn(0f, 1f)
        val fractionY =
            if (boundsHeight <= 0f) 0f else ((y - bounds.minY) / boundsHeight).coerceIn(0f, 1f)
        return NudgeRelativePosition(fractionX, fractionY)
    }

    /**
     * Reconstructs the absolute drag-space top-left position from fractional offsets and
     * bounds, clamped to the bounds. Inverse of [positionToFractions].
     */
    fun positionFromFractions(
        relative: NudgeRelativePosition,
        bounds: DragBounds,
    ): Pair<Float, Float> {
        val boundsWidth = bounds.maxX - bounds.minX
        val boundsHeight = bounds.maxY - bounds.minY
        // Storing fractions lets a saved position follow size changes. Example: 0.5 in 16..864
        // gives 440. Fractions outside 0..1 are clamped by fitPositionInsideDragArea.
        val absoluteX = bounds.minX + relative.relativeX * boundsWidth
        val absoluteY = bounds.minY + relative.relativeY * boundsHeight
        return fitPositionInsideDragArea(
            x = absoluteX,
            y = absoluteY,
            bounds = bounds,
        )
    }
}
