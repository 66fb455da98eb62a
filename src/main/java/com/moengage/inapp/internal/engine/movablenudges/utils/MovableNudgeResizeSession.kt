/*
 * Stores the start and end rects and a mode flag set by beginResize, then turns each animation
 * fraction into a frame through MovableNudgeMath. The frame goes to one of two layout callbacks
 * given by the caller. applyEndPosition sends the exact target rect, so beginResize must run
 * before any frames are applied.
 */
package com.moengage.inapp.internal.engine.movablenudges.utils

/**
 * Holds resize animation endpoints and applies interpolated layout frames.
 */
internal class MovableNudgeResizeSession(
    private val applyFullRect: (NudgeRect) -> Unit,
    private val applyPositionAndWidth: (NudgeRect) -> Unit
) {

    /**
     * Until beginResize runs, both endpoints are this zero-size rect at the origin, so any frame
     * applied earlier repeats it.
     */
    private var fromRect: NudgeRect = NudgeRect(0f, 0f, 0, 0)
    private var toRect: NudgeRect = fromRect
    /**
     * Picks the callback for every frame; false sends a collapse frame to applyPositionAndWidth
     * instead of a full interpolated rect.
     */
    private var interpolateFullRect: Boolean = true

    fun beginResize(
        fromRect: NudgeRect,
        toRect: NudgeRect,
        interpolateFullRect: Boolean
    ) {
        this.fromRect = fromRect
        this.toRect = toRect
        this.interpolateFullRect = interpolateFullRect
    }

    fun applyFraction(fraction: Float) {
        if (interpolateFullRect) {
            applyFullRect(MovableNudgeMath.lerpRect(fromRect, toRect, fraction))
        } else {
            applyPositionAndWidth(
                MovableNudgeMath.computeCollapseFrame(
                    fromRect = fromRect,
                    toRect = toRect,
                    fraction = fraction
                )
            )
        }
    }

    /**
     * Sends toRect itself, so the final layout matches the target whatever fraction was last
     * applied.
     */
    fun applyEndPosition() {
        if (interpolateFullRect) {
            applyFullRect(toRect)
        } else {
            applyPositionAndWidth(toRect)
        }
    }
}
