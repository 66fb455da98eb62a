/*
 * Reports the first scroll of a scrollable state to the analytics logger, passing module id and
 * event name unchanged.
 */
package com.weather.corgikit.analytics.util

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

@Composable
fun ScrollAnalyticsEventListener(
    scrollableState: ScrollableState,
    moduleId: String,
    analyticsLogger: AnalyticsLogger,
    analyticsEventName: String? = null,
) {
    // Logs the scroll event once, on the first scroll of this state
    LaunchedEffect(scrollableState) {
        // Filtering out false lets take(1) stop collecting at the first true; a new state key
        // restarts the effect and can log again.
        snapshotFlow { scrollableState.isScrollInProgress }
            .filter { it }
            .take(1)
            .collect {
                analyticsLogger.logScrollEvent(moduleId, analyticsEventName)
            }
    }
}
