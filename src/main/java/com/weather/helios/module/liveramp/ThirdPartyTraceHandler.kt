/*
 * Counterpart to the error handler: on success it resets the error event and ends the success
 * trace.
 */
package com.weather.helios.module.liveramp

import com.weather.performance.utils.MonitorEvent

internal suspend fun LiveRampService.handleThirdPartyTrace(thirdPartyTraceError: MonitorEvent, thirdPartyTrace: MonitorEvent) {
    heliosCoreService.perfMonitor.reset(thirdPartyTraceError)
    heliosCoreService.perfMonitor.end(thirdPartyTrace)
}
