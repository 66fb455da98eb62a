package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filtered view of the upstream events for one ad slot and its ad model.
class MainAdsBatchFetchServiceSetupAdListenersFilter3(
    private val upstream: Flow<HeliosEvent>,
    private val slotName: String,
    private val adModel: AdModel
) : Flow<HeliosEvent> {
    /**
     * Every collect starts a new collection of upstream, filtered by a new collector bound to this
     * slot and ad model.
     */
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        upstream.collect(MainAdsBatchFetchServiceSetupAdListenersFilter3Collector(collector, slotName, adModel))
    }
}
