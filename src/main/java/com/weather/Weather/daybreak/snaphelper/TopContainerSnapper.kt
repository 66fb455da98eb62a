package com.weather.Weather.daybreak.snaphelper

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Custom snapper that will limit the scroll rate of the parent RecyclerView.
 *
 * This helper will handle snapping's children by either the
 * 1) having the child bounds top to align with the container's top bounds
 * or
 * 2) having the child bounds bottom to align with the container's top bounds
 *
 * This handler will also snap by the number of steps specified in the constructor.
 * If there are not enough children below the currently top view of the recyclerview,
 * it will not perform any scrolling movement.
 *
 * @param steps The number of views that gets snapped when a scroll is triggered
 */
class TopContainerSnapper(private val steps: Int) : SnapHelper() {
    companion object {
        private const val TAG = "TopContainerSnapper"
    }

    /**
     * Enum to describe an action that it is in the middle of taking place.
     */
    enum class ACTION {
        /** RecyclerView is moving up the list by X amount of items at one time. */
        UP,
        /** RecyclerView is moving down the list by X amount of items at one time. */
        DOWN,
        /** RecyclerView is not moving down the list at a X item increment. Either moving smooth scroll or not moving at all */
        STAY,
        /** RecyclerView is in a state that we are anticipating a TOP snap action. */
        TOP
    }

    /**
     * RecyclerView that is hooked into the current snapper. This is assigned in
     * [attachToRecyclerView]. It should not be accessed before [attachToRecyclerView] is called.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Adapter position of the most recently calculated snap target.
     *
     * This position is calculated in [findTargetSnapPosition]
     */
    private var lastTargetPosition = 0

    /**
     * Current action that is in the middle of executing. Will cause the view to either
     * move or do nothing.
     */
    private var action = ACTION.STAY

    /**
     * Called when scrolling settles. It arms a TOP snap, so the next distance calculation aligns
     * the first laid-out view instead of stepping.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        action = ACTION.TOP
        return findFirstVisibleView(layoutManager)
    }

    /**
     * Finds the first view that is not null.
     *
     * @param layoutManager The layout manager
     * @return The first View that is found to be visible
     */
    private fun findFirstVisibleView(layoutManager: RecyclerView.LayoutManager): View? {
        // Lowest adapter position that currently has a laid-out view. Null when the list is empty
        // or nothing is attached.
        return (0 until layoutManager.itemCount).mapNotNull { layoutManager.findViewByPosition(it) }.firstOrNull()
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val distance = IntArray(2)
        // Horizontal movement is always zero, and non-vertical layouts get [0, 0].
        distance[0] = 0
        if (layoutManager.canScrollVertically()) {
            // Throws if no view is laid out, so this must only run while at least one child is
            // attached.
            val topView = findFirstVisibleView(layoutManager)!!
            distance[1] = distanceToScroll(topView, targetView)
        } else {
            distance[1] = 0
        }

        LogUtil.d(TAG, LoggingMetaTags.TWC_MAIN_FEED, "distance to final snap in pixels: [%d,%d]", distance[0], distance[1])

        return distance
    }

    /**
     * Gets the distance the layout manager need to scroll when a scroll action is triggered.
     *
     * @param topView The top view of the layout manager
     * @param targetView The target snap view of the layout manager
     * @return Distance the layout should scroll in pixels.
     */
    private fun distanceToScroll(topView: View, targetView: View): Int {
        val distance = when (action) {
            // Moves by the top view's visible height so its bottom edge ends at the container top.
            // For example, 300 px showing scrolls 300 px.
            ACTION.UP -> PositionalView(topView).visibleSpace
            // The local visible top is the clipped amount. A target with 40 px hidden above
            // scrolls by -40, aligning its top with the container top.
            ACTION.DOWN -> -1 * PositionalView(targetView).start
            ACTION.TOP -> {
                val targetPView = PositionalView(targetView)
                // A fully visible target stays put, and a partly visible one is pushed off by its
                // visible height. A null view measures 0 by 0 and counts as fully visible.
                if (targetPView.isFullyVisible) {
                    0
                } else {
                    targetPView.visibleSpace
                }
            }
            ACTION.STAY -> 0
        }
        // Each action is consumed once, so a repeated distance query does not scroll again.
        action = ACTION.STAY
        return distance
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        // Falls back to the previous target when no view is laid out.
        var pos = lastTargetPosition
        action = ACTION.STAY
        val count = layoutManager.itemCount
        for (i in 0 until count) {
            if (layoutManager.findViewByPosition(i) != null) {
                pos = i
                break
            }
        }

        // Positive velocity steps forward only when the target exists. With 10 items, steps 3 and
        // first visible 7, 7 + 3 is not below 10, so the action stays STAY. Negative velocity
        // keeps the position and only marks DOWN, and zero velocity leaves STAY.
        if (velocityY > 0) {
            // scroll down
            if (pos + steps < count) {
                pos += steps
                action = ACTION.UP
            }
        } else if (velocityY < 0) {
            // scroll up
            action = ACTION.DOWN
        }
        lastTargetPosition = pos
        return pos
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Assigned before the superclass sets up its listeners, since createScroller reads this
        // field. A null argument throws here.
        this.recyclerView = recyclerView!!
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Create a custom scroller to handle smoothToScroll down the list
     *
     * @param layoutManager The layout manager
     */
    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        return object : LinearSmoothScroller(recyclerView.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                val targetSnapPosition = recyclerView.layoutManager
                if (targetSnapPosition != null) {
                    // Runs through the same action logic, which also resets the action to STAY.
                    val snapDistances = calculateDistanceToFinalSnap(targetSnapPosition, targetView)!!
                    val dx = snapDistances[0]
                    val dy = snapDistances[1]
                    val time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))
                    // A zero distance gives zero time, so the update is skipped.
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator)
                    }
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel. At 480 dpi this is about 0.21 ms, so 300 px takes about
                // 63 ms before the cap.
                return 100f / displayMetrics.densityDpi
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                // Caps each scroll segment at 100 ms regardless of distance.
                return Math.min(100, super.calculateTimeForScrolling(dx))
            }
        }
    }

    /**
     * Wrapper class to easily get measurements of view bounds and how much of the view's space is
     * visible.
     */
    private class PositionalView private constructor(view: View?,
                                 /** View's height. */
                                 private val height: Int,
                                 /** Bounds of the view to be used. */
                                 viewBounds: Rect) {

        /** Bottom end of the view's bounds. */
        private val end: Int = viewBounds.bottom

        /** Top end of the view's bounds. */
        val start: Int = viewBounds.top

        /** Visible vertical space on the view.  */
        val visibleSpace: Int = end - start

        /** True when the entire view height contains visible space. */
        val isFullyVisible: Boolean = end - start == height

        /**
         * Constructor taking in a view
         *
         * @param view View that measurements are taken off of
         */
        constructor(view: View?) : this(view, view?.height ?: 0, Rect().also { view?.getLocalVisibleRect(it) })
    }
}
