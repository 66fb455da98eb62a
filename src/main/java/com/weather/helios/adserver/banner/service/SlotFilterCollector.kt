/*
 * Wraps a downstream collector so that an event passes through only once every slot in the batch
 * list reports as requested.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class SlotFilterCollector(
    private val collector: FlowCollector<HeliosEvent>,
    private val adSlotList: List<String>,
    private val service: MainAdsBatchFetchService
) : FlowCollector<HeliosEvent> {

    override suspend fun emit(value: HeliosEvent) {
        // The count is redone on every event. A missing adServer counts each slot as not
        // requested. With three slots and two requested, the count is 1 and the event is not
        // forwarded.
        val remainingCount = adSlotList.count { service.heliosCoreService.adServer?.isAdSlotRequested(it) != true }
        logDebug { "Batchfetch progress check - $remainingCount slots remaining" }
        // Events that arrive earlier are dropped, not buffered. An empty slot list forwards every
        // event.
        if (remainingCount == 0) {
            collector.emit(value)
        }
    }

    // Builds the message only when at least one adapter accepts the ads tags
    private inline fun logDebug(message: () -> String) {
        val ads = LoggingMetaTags.ads
        if (service.logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
            val text = message()
            for (adapter in service.logger.adapters) {
                if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                    adapter.d("MainAdsBatchFetchService", ads.distinct(), text)
                }
            }
        }
    }
}
