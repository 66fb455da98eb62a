package com.moengage.inapp.internal.engine.movablenudges

import com.moengage.inapp.internal.engine.movablenudges.utils.DragBounds

/**
 * Contract for a view that can be dragged around as a movable nudge.
 *
 * All coordinates are in the **drag coordinate space**.
 */
internal interface MovableNudgeDragHost {

    /** Current top-left position of the nudge in the drag coordinate space. */
    val nudgePosition: Pair<Float, Float>

    /** Bounds inside the safe area within which the nudge may be dragged. */
    val safeAreaBounds: DragBounds

    /** Width of the nudge in drag coordinate-space units. */
    val nudgeWidth: Int

    /** Movement threshold in pixels before a touch counts as a drag. */
    val touchSlop: Int

    /** Whether the host should participate in drag interactions at all. */
    val isDragEnabled: Boolean

    /** Whether a drag is currently in progress. */
    var isDragging: Boolean

    /**
     * Prepares a drag session on touch down. Returns whether this host should handle the rest
     * of the touch sequence.
     */
    fun activateDragPositioning(): Boolean

    /** Invalidates cached drag state so the next drag recalculates its bounds. */
    fun clearDragSessionCache()

    /** Raise the host above sibling views for consistent hit ordering. */
    fun bringToFront()

    /**
     * With true, asks the parent view not to intercept the ongoing touch sequence. Pass false to
     * let the parent intercept touches again.
     */
    fun requestParentDisallowIntercept(disallow: Boolean)

    /** Directly sets the top-left position of the nudge in the drag coordinate space. */
    fun setNudgePosition(x: Float, y: Float)

    /** Persists the given position relative to [bounds]. */
    fun persistDragAreaPosition(
        snappedX: Float,
        y: Float,
        bounds: DragBounds,
    )

    /** Snaps the nudge horizontally to [snappedX]. */
    fun snapToNearestHorizontalEdge(snappedX: Float)
}
