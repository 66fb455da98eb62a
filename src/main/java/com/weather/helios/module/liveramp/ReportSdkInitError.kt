/*
 * Reports a failed SDK init as a perf trace copied from the shared init-error trace and tagged
 * with the service name and the error message; a null initError yields "Error: null".
 */
package com.weather.helios.module.liveramp

import com.liveramp.ats.LRError
import com.weather.helios.common.PerfTraceConstants
import kotlinx.coroutines.delay

internal suspend fun LiveRampService.reportSdkInitError(initError: LRError?) {

    // Perf instrumentation of the SDK init failure
    PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR
        .copy(
            extras = mutableMapOf(
                "sdkName" to name,
                "message" to "Failed to retrieve envelope. Error: ${initError?.message}"
            ),
            category = name
        ).run {
            heliosCoreService.perfMonitor.reset(this)
            heliosCoreService.perfMonitor.start(this)
            // Keeps the trace open for 10 ms between start and end.
            delay(10)
            heliosCoreService.perfMonitor.end(this)
        }
}
