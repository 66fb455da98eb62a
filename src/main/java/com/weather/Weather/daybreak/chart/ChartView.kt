/*
 * Error callback shared by chart views, called when weather loading fails.
 */
package com.weather.Weather.daybreak.chart

interface ChartView {
    fun handleError(t: Throwable)
}
