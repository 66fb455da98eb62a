/*
 * Waits for the first AD_LOADED event, merges the loaded ad's common attributes into the
 * time-to-first-ad-response trace, and then ends that trace.
 */
package com.weather.helios.core

import com.weather.helios.common.PerfTraceConstants
import kotlinx.coroutines.flow.first

internal suspend fun HeliosCoreService.trackTimeToFirstAdResponse() {
    // The cast throws if the first event on this flow is not an OnAdLoaded.
    val event = getEventFlowFor("AD_LOADED")
        .first() as HeliosEvent.OnAdLoaded

    perfMonitor.updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD_RESPONSE) { addAdLoadedAttributes(event, it) }
    perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD_RESPONSE)   // ad loaded, stop tracking
}

/**
 * Add attributes specific to an ad loaded event
 */
private fun addAdLoadedAttributes(
    event: HeliosEvent.OnAdLoaded,
    currentAttributes: Map<String, Any?>
): Map<String, Any?> {
    // If a key is duplicated, the ad model's value wins over the current attribute.
    return currentAttributes + event.adModel.getCommonAdTraceAttributes()
}
