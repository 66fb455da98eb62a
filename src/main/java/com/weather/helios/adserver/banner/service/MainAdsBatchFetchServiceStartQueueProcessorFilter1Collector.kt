package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.FlowCollector

// Forwards a slot list downstream only when it is not empty.
class MainAdsBatchFetchServiceStartQueueProcessorFilter1Collector(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // An empty list is dropped. A non-empty one suspends until downstream has handled it.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
