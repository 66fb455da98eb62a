/*
 * Interface for jank tracking bound to a window, with tracking on or off and per-view metrics
 * state holders.
 */
package com.weather.performance

import android.view.View
import android.view.Window
import androidx.metrics.performance.PerformanceMetricsState

interface JankStatsLogger {

    fun diableTracking()
    fun enableTracking()
    fun init(window: Window)
    fun rememberMetricsStateHolder(view: View): PerformanceMetricsState.Holder?
}
