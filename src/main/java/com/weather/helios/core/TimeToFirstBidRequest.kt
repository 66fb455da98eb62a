/*
 * Waits for the first AD_BID_REQUESTED event, records its bidder and common ad attributes on the
 * time-to-first-bid-request trace, and then ends the trace.
 */
package com.weather.helios.core

import com.weather.helios.common.PerfTraceConstants
import kotlinx.coroutines.flow.first

private suspend fun HeliosCoreService.trackTimeToFirstBidRequest() {
    // The cast throws unless the first event is an OnBidRequested.
    val event = getEventFlowFor("AD_BID_REQUESTED")
        .first() as HeliosEvent.OnBidRequested

    perfMonitor.updateAttributes(
        PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_BID_REQUEST
    ) { addBidRequestAttributes(event, it) }
    perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_BID_REQUEST)
}

/**
 * Add attributes specific to a bid request
 */
private fun addBidRequestAttributes(
    event: HeliosEvent.OnBidRequested,
    currentAttributes: Map<String, Any?>
): Map<String, Any?> {
    // Common ad attributes are added last, so a "bidder" key among them would replace the event's
    // bidder. Unlike the other trackers, this one passes false.
    return currentAttributes +
        mapOf("bidder" to event.bidder) +
        event.adModel.getCommonAdTraceAttributes(false)
}
