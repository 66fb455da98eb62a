package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

private const val TAG = "MainAdsBatchFetchService"

/**
 * Passes an event on only once every slot in [adSlotList] has been requested.
 */
class BatchFetchProgressCollector(
    private val downstream: FlowCollector<HeliosEvent>,
    private val adSlotList: List<String>,
    private val service: MainAdsBatchFetchService,
) : FlowCollector<HeliosEvent> {
    // Builds the message only when an adapter accepts this tag and the ads tags
    private inline fun logAds(message: () -> String) {
        val logger = service.logger
        val tags = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val msg = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), msg)
                }
            }
        }
    }

    override suspend fun emit(value: HeliosEvent) {
        // A slot counts as remaining when adServer is null, so without an ad server no event
        // passes. An empty adSlotList gives 0, so every event passes.
        val numRemainingSlots = adSlotList.count {
            service.heliosCoreService.adServer?.isAdSlotRequested(it) != true
        }

        logAds { "Batchfetch progress check - $numRemainingSlots slots remaining" }

        // Events that arrive before all slots are requested are dropped, not held back.
        if (numRemainingSlots == 0) {
            downstream.emit(value)
        }
    }
}
