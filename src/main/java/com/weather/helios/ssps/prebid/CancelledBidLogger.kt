/*
 * Acts as a Throwable handler for a prebid demand fetch that timed out or was cancelled. It writes
 * one debug line, tagged PrebidHelper, to each adapter of the result's logger whose filter admits
 * the ads tags.
 */
package com.weather.helios.ssps.prebid

import com.weather.helios.logging.LoggingMetaTags

/**
 * Logs that the `fetchDemand` result is ignored because the fetch timed out or was cancelled.
 */
internal class CancelledBidLogger(
    private val preBidResult: PreBidResult,
    private val unit: PrebidAdUnit,
    private val slotName: String
) : (Throwable) -> Unit {
    /**
     * The throwable's details are never logged; its arrival alone triggers the message.
     */
    override fun invoke(e: Throwable) {
        val logger = preBidResult.logger
        val ads = LoggingMetaTags.ads
        // Only build the message when at least one adapter accepts the tag
        if (logger.adapters.any { it.filter.d("PrebidHelper", ads) }) {
            val message = "[${unit.adConfigId}] Timed out or cancelled — ignoring fetchDemand result for $slotName"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("PrebidHelper", ads)) {
                    adapter.d("PrebidHelper", ads.distinct(), message)
                }
            }
        }
    }
}
