package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] wrapper that passes incoming [HeliosEvent]s through an [EventFilterCollector].
 */
class EventFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val viewModel: AdDebugViewModel
) : Flow<HeliosEvent> {

    /**
     * Every collect call subscribes to upstream again and wraps the downstream collector in a new
     * EventFilterCollector.
     */
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        upstream.collect(EventFilterCollector(collector, viewModel))
    }
}
