/*
 * Wraps an upstream event flow so that a collector gets an event only once every listed slot
 * counts as requested, by routing collection through a BatchFetchProgressCollector.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatchFetchProgressFlow(
    private val upstream: Flow<HeliosEvent>,
    private val adSlotList: List<String>,
    private val service: MainAdsBatchFetchService,
) : Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Each collect call wraps its own downstream collector, so the slot check runs again for
        // every event.
        return upstream.collect(
            BatchFetchProgressCollector(
                downstream = collector,
                adSlotList = adSlotList,
                service = service,
            )
        )
    }
}
