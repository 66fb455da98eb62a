/*
 * Waits for the first AD_REQUESTED event, adds that ad's common trace attributes to the
 * time-to-first-ad trace, and then ends the trace.
 */
package com.weather.helios.core

import com.weather.helios.common.PerfTraceConstants
import kotlinx.coroutines.flow.first

internal suspend fun HeliosCoreService.trackTimeToFirstAdRequest() {
    // The first event on this flow must be an OnAdRequested, or the cast throws.
    val event = getEventFlowFor("AD_REQUESTED")
        .first() as HeliosEvent.OnAdRequested
    perfMonitor.updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD) { addAdRequestAttributes(event, it) }
    perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD)
}

/**
 * Add attributes specific to an ad request
 */
private fun addAdRequestAttributes(
    event: HeliosEvent.OnAdRequested,
    currentAttributes: Map<String, Any?>
): Map<String, Any?> {
    // Map plus keeps the right-hand value, so ad attributes replace existing keys with the same
    // name.
    return currentAttributes +
        event.adModel.getCommonAdTraceAttributes()
}
