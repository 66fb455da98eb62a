package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] wrapper that filters incoming [HeliosEvent] to only [HeliosEvent.AdCreativeFatalError]
 * events matching the [AdDebugViewModel]'s slot name.
 */
internal class FatalErrorFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val viewModel: AdDebugViewModel
) : Flow<HeliosEvent> {

    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Every collect call subscribes to upstream again with its own FatalErrorFilterCollector;
        // nothing is filtered before collection.
        upstream.collect(FatalErrorFilterCollector(collector, viewModel))
    }
}
