/*
 * Wraps an upstream flow so that its collectors only see events from after every listed slot has
 * been requested.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SlotFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val adSlotList: List<String>,
    private val service: MainAdsBatchFetchService
) : Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Each collect call starts its own upstream collection through a new filter.
        upstream.collect(
            SlotFilterCollector(
                collector,
                adSlotList,
                service
            )
        )
    }
}
