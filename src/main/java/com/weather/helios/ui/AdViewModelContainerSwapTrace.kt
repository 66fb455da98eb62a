/*
 * Records one container-swap performance trace for an ad slot. It builds an event keyed by slot
 * name, resets and starts it, tags it with slot and parent class, then ends it at once.
 */
package com.weather.helios.ui

import com.weather.helios.common.PerfTraceConstants

/**
 * Kotlin map plus puts these two keys over the existing attributes, replacing any earlier values
 * under the same keys.
 */
private fun Map<String, Any?>.addSlotAttributes(
    slotName: String,
    parentClassName: String
): Map<String, Any?> = this + mapOf(
    "slotName" to slotName,
    "parentClassName" to parentClassName,
)

private suspend fun AdViewModel.runContainerSwapTrace(
    slotName: String,
    parentClassName: String
) {
    val traceMonitorEvent = PerfTraceConstants
        .PERF_TRACE_NAME_AD_VIEW_CONTAINER_SWAP_REPARENTED
        .copy(id = slotName)

    heliosCoreService.perfMonitor.reset(traceMonitorEvent)
    heliosCoreService.perfMonitor.start(traceMonitorEvent)
    heliosCoreService.perfMonitor.updateAttributes(traceMonitorEvent) { attributes ->
        attributes.addSlotAttributes(slotName, parentClassName)
    }
    heliosCoreService.perfMonitor.end(traceMonitorEvent)
}
