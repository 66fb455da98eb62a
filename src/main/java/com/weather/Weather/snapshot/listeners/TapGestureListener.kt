/*
 * Turns taps on a ViewPager into page steps: a tap on the left half goes back and a tap on the
 * right half goes forward, kept within the adapter's range. A long press runs an optional action.
 */
package com.weather.Weather.snapshot.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class TapGestureListener(private val viewPager: ViewPager, private val longPressAction: (() -> Unit)? = null) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent?) {
        e?.let { longPressAction?.invoke() }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val width = viewPager.width
        // Before layout the width is 0, so the tap is left unconsumed.
        if (width == 0) return false

        when {
            // Halving uses integer division: a width of 1081 gives 540, so a tap at x 539.9 steps
            // back and a tap at x 540 steps forward.
            e.x < width / 2 -> toggleLeft()
            else -> toggleRight()
        }

        return true
    }

    private fun toggleRight() {
        val position = viewPager.currentItem
        val adapter: PagerAdapter? = viewPager.adapter
        if (adapter != null && position < adapter.count - 1) {
            viewPager.setCurrentItem(position + 1, true)
        }
    }

    private fun toggleLeft() {
        val position = viewPager.currentItem
        if (position > 0) {
            viewPager.setCurrentItem(position - 1, true)
        }
    }
}
