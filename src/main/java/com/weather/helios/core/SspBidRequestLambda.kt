package com.weather.helios.core

import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda to handle per-SSP bid request logic.
 *
 * Contains:
 * - invoke: Checks if SSP is enabled, emits bid requested event, creates and
 *   starts perf trace, requests bids, emits bid response event, and ends perf trace.
 */
internal class SspBidRequestLambda(
    private val provider: com.weather.helios.ssps.SSPProvider,
    private val service: HeliosCoreService,
    private val adModel: AdModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A disabled provider emits no events and starts no trace.
        if (!provider.isEnabled) return
        val bidderName = provider.name
        service.emitEvent(HeliosEvent.OnBidRequested(adModel, bidderName))
        // The trace id is the slot name and bidder name joined by a hyphen, so each slot and
        // bidder pair gets its own trace.
        val bidReqToBidRes = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_TO_BID_RESPONSE.copy(
            id = adModel.slotName + "-" + bidderName
        )
        // Reset comes before start so timing begins fresh for this request.
        service.perfMonitor.reset(bidReqToBidRes)
        service.perfMonitor.start(bidReqToBidRes)
        // If requestBids throws, the trace is not ended and OnBidResponse is not emitted.
        provider.requestBids(adModel)
        service.perfMonitor.updateAttributes(bidReqToBidRes) {
            it + mapOf("bidder" to bidderName) + adModel.getCommonAdTraceAttributes(false)
        }
        service.perfMonitor.end(bidReqToBidRes)
        service.emitEvent(HeliosEvent.OnBidResponse(adModel, bidderName))
    }
}
