/*
 * Moves the chart to the next or previous insight once a user's drag covers enough distance. When
 * a drag starts, it clears old state and looks up the forecast times just outside the visible
 * items, then asks the coordinator for the insight times beyond them. The first scroll callback of
 * that drag picks a direction from the sign of dx, asks the provider how many pixels away that
 * insight is, and counts one graph swipe. Later callbacks add dx to a running total until it
 * passes that distance, then ask the coordinator to scroll to the insight and reset everything.
 */
package com.weather.Weather.daybreak.chart

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.app.insights.InsightScrollCoordinationHelper
import com.weather.Weather.app.insights.ScrollDirection

class GraphScrollListener(
        private val scrollInfoProvider: ScrollInfoProvider?,
        private val insightScrollCoordinator: InsightScrollCoordinationHelper?)
    : RecyclerView.OnScrollListener() {
    /**
     * True from drag start until the first onScrolled callback, so the distance lookup and the
     * swipe count happen once per drag.
     */
    private var dragging = false
    private var nextItemWithTime: Long? = null
    private var previousItemWithTime: Long? = null
    private var previousInsightTime: Long? = null
    private var nextInsightTime: Long? = null
    /**
     * Stays null until a direction is chosen, and while null no pixels are counted.
     */
    private var distanceInPixelsToGraphTime: Int? = null
    /**
     * Sum of dx since the direction was chosen, compared against distanceInPixelsToGraphTime.
     */
    private var cumulativePixelsScrolled = 0
    private var scrollDirection = ScrollDirection.NONE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Resets the previous gesture so an unfinished snap cannot fire during the new drag.
            clearState()
            // The cast throws ClassCastException unless the list uses a LinearLayoutManager.
            val mgr = recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = mgr.findLastVisibleItemPosition()
            val firstVisibleItemPosition = mgr.findFirstVisibleItemPosition()
            dragging = true
            previousItemWithTime = scrollInfoProvider?.getForecastTimeForPositionOrNull(firstVisibleItemPosition - 1)
            nextItemWithTime = scrollInfoProvider?.getForecastTimeForPositionOrNull(lastVisibleItemPosition + 1)
            nextInsightTime = insightScrollCoordinator?.getNextItemTimeOrNull(nextItemWithTime)
            previousInsightTime = insightScrollCoordinator?.getPreviousItemTimeOrNull(previousItemWithTime)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dragging) {
            // if we are dragging towards the end of the chart, get the # of pixels to scroll
            // to get to the next insight time
            // if dx < 0, we are scrolling toward beginning of chart (historical data)
            if (dx > 0) {
                nextInsightTime?.let {
                    distanceInPixelsToGraphTime = scrollInfoProvider?.getScrollDistanceToEdgeFromLastVisibleItem(it)
                    scrollDirection = ScrollDirection.TOWARD_LEFT_EDGE
                }
            } else if (dx < 0) {
                previousInsightTime?.let {
                    distanceInPixelsToGraphTime = scrollInfoProvider?.getScrollDistanceToEdgeFromFirstVisibleItem(it)
                    scrollDirection = ScrollDirection.TOWARD_RIGHT_EDGE
                }
            }
            // Cleared here whether or not an insight was found, so a drag whose first dx is 0
            // never gets a direction.
            dragging = false
            // Counted on the first scroll of every drag, even when no insight time exists.
            LocalyticsHandler.getInstance().insightRecorder.incrementGraphSwipeCount()
        }
        distanceInPixelsToGraphTime?.let { distInPixels ->
            if (scrollDirection == ScrollDirection.TOWARD_LEFT_EDGE && distInPixels > 0) {
                cumulativePixelsScrolled += dx
                // With a distance of 120, a total of 100 gives 1..99 and nothing fires; a total of
                // 130 gives 1..129, which contains 120, so the snap fires.
                if ((1 until cumulativePixelsScrolled).contains(distInPixels)) {
                    insightScrollCoordinator?.scrollToPosition(nextInsightTime)
                    clearState()
                }
            } else if (scrollDirection == ScrollDirection.TOWARD_RIGHT_EDGE && distInPixels < 0) {
                cumulativePixelsScrolled += dx
                // Mirror of the forward check: with a distance of -120 and a total of -130 the
                // range is -129..-1, which contains -120.
                if ((cumulativePixelsScrolled + 1..-1).contains(distInPixels)) {
                    insightScrollCoordinator?.scrollToPosition(previousInsightTime)
                    clearState()
                }
            }
        }
    }

    private fun clearState() {
        previousItemWithTime = null
        nextItemWithTime = null
        nextInsightTime = null
        previousInsightTime = null
        distanceInPixelsToGraphTime = null
        cumulativePixelsScrolled = 0
        scrollDirection = ScrollDirection.NONE
        dragging = false
    }
}
