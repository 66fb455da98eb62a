package com.weather.Weather.daybreak.chart

/**
 * Distances are signed pixels. GraphScrollListener snaps forward only on positive results from the
 * last-visible method, and backward only on negative results from the first-visible method.
 * Results are compared against the running sum of onScrolled dx values, so they must use the same
 * sign convention as RecyclerView scrolling.
 */
interface ScrollInfoProvider {

    /**
     * Scrolls the chart view by the given distance, in pixels
     *
     * @param dx                      the distance to scroll, in pixels
     * @param validTimeSeconds          a valid time to scroll to
     * @param accelerationFactor      the speed at which to scroll, with the default or rate of 1
     *                                scrolling by 1 pixel per loop, and a rate of 4 scrolling 4 pixels
     *                                per loop
     */
    fun scrollViewBy(dx: Int, validTimeSeconds: Long?, accelerationFactor: Int?)

    /**
     * Returns null when the position has no forecast time. Callers pass first-1 and last+1, which
     * can fall outside the data.
     */
    fun getForecastTimeForPositionOrNull(position: Int): Long?


    /**
     * Gets the horizontal distance from the given time to the edge of the first item in this
     * adapter's earliest visible item.
     *
     * @param validTimeSeconds the valid time that
     * will be compared to view times in the chart.  If there is not TV time that occurs exactly
     * at the valid time, then the time used for comparison will be the one with the shortest
     * difference between the valid time.
     *
     * @return The horizontal distance to the edge of the first item in this
     * adapter's earliest visible item, or null if the item is not visible
     */
    fun getScrollDistanceToEdgeFromFirstVisibleItem(validTimeSeconds: Long?): Int?



    /**
     * Gets the horizontal distance from the given time to the edge of the
     * adapter's last visible item.
     *
     * @param validTimeSeconds the valid time that
     * will be compared to view times in the chart.  If there is not TV time that occurs exactly
     * at the valid time, then the time used for comparison will be the one with the shortest
     * difference between the valid time.
     *
     * @return The horizontal distance to the edge of the adapter's
     * lastVisibleItem or null if the item is not visible
     */
    fun getScrollDistanceToEdgeFromLastVisibleItem(validTimeSeconds: Long?): Int?


    /**
     * Gets the horizontal distance from the given time to the center of the view.
     *
     * @param validTimeSeconds the valid time that
     * will be compared to view times in the chart.  If there is not TV time that occurs exactly
     * at the valid time, then the time used for comparison will be the one with the shortest
     * difference between the valid time.
     *
     * @return The horizontal distance to the nearest chart item to the center of the view
     */
    fun getScrollDistanceToCenterFromFirstVisibleItem(validTimeSeconds: Long?): Int?


    /**
     * A curve for scroll acceleration speeds.  The distance to scroll should be divided by the chart
     * item view's width, so that different speeds can be used for different snap-to types
     *
     * @param distance The distance to travel, in pixels
     *
     * @param insightCardWidth the width of the destination view
     *
     * @return parameter for scrolling acceleration factors
     */
    fun getScrollAccelerationFactor(distance: Int?, insightCardWidth: Int?): Int
}
