package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-empty slot lists of the upstream flow.
class MainAdsBatchFetchServiceStartQueueProcessorFilter1(
    private val upstream: Flow<List<String>>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Each collect re-collects upstream and drops its empty lists.
        upstream.collect(MainAdsBatchFetchServiceStartQueueProcessorFilter1Collector(collector))
    }
}
