/*
 * Turns a vertical drag over child views into a next or previous callback. The intercept method
 * records the press position and takes over the gesture once vertical movement passes the
 * threshold. onTouchEvent then compares the release position with startY to pick the direction.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Detects vertical swipes and fires the next / previous callbacks.
 */
@SuppressLint("ViewConstructor")
internal class SwipeFrameLayout(context: Context) : FrameLayout(context) {
    private var startY = 0f
    /**
     * Measured in pixels: a release 25 above the press fires next, but 15 fires nothing.
     */
    private val swipeThreshold = 20f

    var onSwipeNext: (() -> Unit)? = null
    var onSwipePrevious: (() -> Unit)? = null

    // Intercept only vertical moves beyond the threshold; other gestures pass through to children.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = when (ev.action) {
        MotionEvent.ACTION_DOWN -> { startY = ev.y; false }
        MotionEvent.ACTION_MOVE -> abs(ev.y - startY) > swipeThreshold
        else -> false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startY = event.y
            MotionEvent.ACTION_UP -> {
                val deltaY = event.y - startY
                if (abs(deltaY) > swipeThreshold) {
                    // Screen y grows downward, so a negative delta (finger moved up) means next.
                    if (deltaY < 0) onSwipeNext?.invoke()
                    else onSwipePrevious?.invoke()
                }
            }
        }
        // Returning true keeps later events of the gesture, including ACTION_UP, coming to this
        // view.
        return true
    }
}
