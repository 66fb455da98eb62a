package com.weather.Weather.app.insights

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the insights carousel to its nearest card after a fling or drag. While the carousel
 * scrolls itself (its auto scroll, reported through [onAutoScrollPositionChanging]) nothing is
 * snapped, so the auto scroll keeps the position it chose.
 */
class InsightsSnapHelper(private val recyclerView: RecyclerView) : LinearSnapHelper() {
    private var isAutoScrolling = false

    fun onAutoScrollPositionChanging(isAutoScroll: Boolean) {
        isAutoScrolling = isAutoScroll
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        if (isAutoScrolling) null else super.findSnapView(layoutManager)
}
