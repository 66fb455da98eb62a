/*
 * A JankStatsLogger that does nothing: every call returns at once, and callers asking for a
 * metrics state holder always get null.
 */
package com.weather.performance

import android.view.View
import android.view.Window
import androidx.metrics.performance.PerformanceMetricsState

class DefaultJankStatsLogger : JankStatsLogger {
    override fun diableTracking() = Unit

    override fun enableTracking() = Unit

    override fun init(window: Window) = Unit

    override fun rememberMetricsStateHolder(view: View): PerformanceMetricsState.Holder? = null
}
