/*
 * Receives the today chart's temperature range, its four day parts, the current part index and the
 * current hour.
 */
package com.weather.Weather.daybreak.chart

interface ChartTodayView : ChartView {
    fun handleData(
            minTemp: Int,
            maxTemp: Int,
            dayPartDataList: MutableList<DayPartData>,
            historicParts: Int,
            currentHour: Int
    )
}
