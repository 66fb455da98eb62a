/*
 * Declares the view callbacks through which the daily chart receives prepared day data and serves
 * scroll requests keyed by forecast item position.
 */
package com.weather.Weather.daybreak.chart

interface ChartDailyView : ChartView {

    fun getScrollDistanceToCenterFromFirstVisibleItem(targetItemPosition: Int): Int?

    fun getScrollDistanceToEdgeFromLastVisibleItem(targetItemPosition: Int): Int?

    fun getScrollDistanceToEdgeFromFirstVisibleItem(targetItemPosition: Int): Int?

    fun handleData(minTemp: Int, maxTemp: Int, dayDataList: List<DayData>, isDayInPast: Boolean)

    /**
     * The presenter passes dx already multiplied by its scroll acceleration factor.
     */
    fun scrollGraphBy(dx: Int)
}
