/*
 * Ends the ttfContentPaint event on the given Monitor.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.performance.MonitorEvents
import com.weather.performance.utils.Monitor

internal suspend fun endTtfContentPaint(monitor: Monitor) {
    monitor.end(MonitorEvents.ttfContentPaint)
}
