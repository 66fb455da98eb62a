/*
 * Records a failed trace: it stores the error message on the error event, resets the success
 * trace, then ends the error event.
 */
package com.weather.helios.module.liveramp

import com.liveramp.ats.LRError
import com.weather.performance.utils.MonitorEvent

internal suspend fun LiveRampService.handleThirdPartyTraceError(
    thirdPartyTraceError: MonitorEvent,
    thirdPartyTrace: MonitorEvent,
    error: LRError?
) {
    // A null error still adds the key, with a null value.
    heliosCoreService.perfMonitor.updateAttributes(thirdPartyTraceError) { attributes ->
        attributes + mapOf(
            "message" to error?.message,
        )
    }
    heliosCoreService.perfMonitor.reset(thirdPartyTrace)
    heliosCoreService.perfMonitor.end(thirdPartyTraceError)
}
