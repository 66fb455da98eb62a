/*
 * Records a performance trace when an ad container is moved to a new parent. One suspend call
 * copies the trace constant with the slot name in its fourth property, then resets, starts, tags
 * and ends it on `heliosCoreService.perfMonitor`, in that order. `withSlotAttributes` builds the
 * tag map.
 */
package com.weather.helios.ui

import com.weather.helios.common.PerfTraceConstants

/**
 * Runs the [PerfTraceConstants.PERF_TRACE_NAME_AD_VIEW_CONTAINER_SWAP_REPARENTED] trace for [slotName]:
 * reset, start, tag with the slot and parent class names, then end.
 *
 * @param slotName Slot the ad container belongs to.
 * @param parentClassName Class name of the new parent, added to the trace attributes.
 */
suspend fun AdViewModel.swapAdContainerTrace(slotName: String, parentClassName: String) {
    // Same trace, with only its fourth property replaced by the slot name.
    val event = PerfTraceConstants.PERF_TRACE_NAME_AD_VIEW_CONTAINER_SWAP_REPARENTED.let {
        it.copy(it.component1(), it.component2(), it.component3(), slotName)
    }
    heliosCoreService.perfMonitor.reset(event)
    heliosCoreService.perfMonitor.start(event)
    // The lambda receives the trace's current attributes and returns them merged with the slot and
    // parent class entries.
    heliosCoreService.perfMonitor.updateAttributes(event) { attributes ->
        withSlotAttributes(slotName, parentClassName, attributes)
    }
    heliosCoreService.perfMonitor.end(event)
}

/**
 * Map `plus` lets the right side win, so existing `slotName` or `parentClassName` keys in `base`
 * are overwritten. An empty `base` yields just the two entries.
 */
private fun withSlotAttributes(
    slotName: String,
    parentClassName: String,
    base: Map<String, String>,
): Map<String, String> =
    base + mapOf("slotName" to slotName, "parentClassName" to parentClassName)
