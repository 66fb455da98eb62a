/*
 * Turns raw touch events into a drag of a nudge through the host. On ACTION_DOWN it records the
 * pointer. When movement passes the touch slop, beginDrag asks the host to enable positioning,
 * captures safe-area bounds and stops the parent from intercepting. onTouchEvent then moves the
 * nudge by per-event deltas clamped to those bounds. On up or cancel, finishDrag snaps it to a
 * horizontal edge, saves the position only on up, and clears the session.
 */
package com.moengage.inapp.internal.engine.movablenudges.utils

import android.view.MotionEvent
import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeDragHost
import kotlin.ranges.coerceIn

/**
 * Touch gesture coordinator for a movable nudge.
 *
 * Encapsulates touch slop detection,
 * drag session coordination, and delta application. Communicates with the host
 * exclusively through the [MovableNudgeDragHost] interface.
 */
internal class MovableNudgeTouchHandler(private val host: MovableNudgeDragHost) {

    private var downRawX = 0f
    private var downRawY = 0f

    private var lastRawX = 0f
    private var lastRawY = 0f

    /**
     * Non-null only from a successful beginDrag until finishDrag or resetDragState; used both for
     * clamping and for snapping.
     */
    private var activeDragBounds: DragBounds? = null

    /**
     * Resets the drag state and lets the parent intercept touches again.
     */
    fun resetDragState() {
        host.isDragging = false
        activeDragBounds = null
        host.requestParentDisallowIntercept(false)
    }

    fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!host.isDragEnabled) {
            return false
        }

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Sets the last position too, so the first move delta is measured from the down
                // point.
                syncPointerPosition(event.rawX, event.rawY)
                host.bringToFront()
                false
            }

            MotionEvent.ACTION_MOVE -> {
                // The slop is measured from the down point, so small movements add up until they
                // cross it.
                if (!host.isDragging &&
                    MovableNudgeMath.hasExceededTouchSlop(
                        downX = downRawX,
                        downY = downRawY,
                        moveX = event.rawX,
                        moveY = event.rawY,
                        touchSlop = host.touchSlop
                    )
                ) {
                    beginDrag()
                }
                // Stays false if the host refused activation, so the move reaches the child and
                // the next move retries beginDrag.
                host.isDragging
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> host.isDragging

            else -> false
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are consumed only while a drag is active.
        if (!host.isDragging) {
            return false
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> applyDragDelta(event.rawX, event.rawY)
            MotionEvent.ACTION_UP -> finishDrag(persistPosition = true)
            MotionEvent.ACTION_CANCEL -> finishDrag(persistPosition = false)
        }
        return true
    }

    fun applyDragDelta(rawX: Float, rawY: Float) {
        // Deltas are taken from the previous event, so each move adds to the last one; e.g. last
        // 100 and raw 112 move the nudge 12 px right before clamping.
        val deltaX = rawX - lastRawX
        val deltaY = rawY - lastRawY
        lastRawX = rawX
        lastRawY = rawY

        val nudgePosition = host.getNudgePosition()
        val nextX = nudgePosition.first + deltaX
        val nextY = nudgePosition.second + deltaY

        // The pointer is still tracked without bounds, but the nudge does not move; with bounds,
        // nextX 950 and maxX 900 give 900.
        val dragBounds = activeDragBounds ?: return
        host.setNudgePosition(
            nudgeX = nextX.coerceIn(dragBounds.minX, dragBounds.maxX),
            nudgeY = nextY.coerceIn(dragBounds.minY, dragBounds.maxY)
        )
    }

    private fun beginDrag() {
        if (!host.activateDragPositioning()) {
            return
        }

        activeDragBounds = host.getSafeAreaBounds()
        host.isDragging = true
        host.bringToFront()
        host.requestParentDisallowIntercept(true)
    }

    fun finishDrag(persistPosition: Boolean) {
        // The bounds are read before they are cleared, so the snap uses this drag's safe area.
        val dragBounds = activeDragBounds
        host.isDragging = false
        host.requestParentDisallowIntercept(false)

        // Null bounds mean no drag was started, so only the state is cleared.
        if (dragBounds != null) {
            val (currentX, currentY) = host.getNudgePosition()
            val snappedX = MovableNudgeMath.snapXToNearestEdge(
                targetX = currentX,
                nudgeWidth = host.getNudgeWidth(),
                safeBounds = dragBounds
            )
            host.snapToNearestHorizontalEdge(snappedX)

            if (persistPosition) {
                // Saves the snapped X but the unsnapped current Y.
                host.persistDragAreaPosition(snappedX, currentY, dragBounds)
            }
        }

        activeDragBounds = null
        // Runs on every finish, whether the position was saved or not.
        host.clearDragSessionCache()
    }

    private fun syncPointerPosition(rawX: Float, rawY: Float) {
        downRawX = rawX
        downRawY = rawY
        lastRawX = rawX
        lastRawY = rawY
    }
}
