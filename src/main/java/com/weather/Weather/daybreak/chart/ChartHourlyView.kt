/*
 * Contract the hourly presenter drives: it reads the clock format, sends the temperature range and
 * points, asks for scroll distances, and scrolls the graph.
 */
package com.weather.Weather.daybreak.chart

interface ChartHourlyView : ChartView {

    fun handleData(minTemp: Int, maxTemp: Int, hourDataList: List<HourData>)

    fun is24Hours(): Boolean

    fun getScrollDistanceToEdgeFromFirstVisibleItem(targetItemPosition: Int?): Int?

    fun getScrollDistanceToEdgeFromLastVisibleItem(targetItemPosition: Int?): Int?

    fun getScrollDistanceToCenterFromFirstVisibleItem(targetItemPosition: Int?): Int?

    fun scrollGraphBy(dx: Int)
}
