package com.weather.Weather.analytics.insights

import com.weather.Weather.analytics.LocalyticsRecorder

/**
 * Records how the user left the home screen's charts for the insight summary event.
 */
class InsightRecorder : LocalyticsRecorder() {

    fun recordHomeScreenExitReason(reason: String) {
        putValue(InsightAttribute.HOME_SCREEN_EXIT_REASON, reason)
    }

    fun incrementGraphSwipeCount() {
        incrementValue(InsightAttribute.GRAPH_SWIPE_COUNT)
    }
}
