/*
 * Passes each upstream HeliosEvent on to the collector only when its name equals eventName, by
 * wrapping that collector in an EventNameFilterCollector.
 */
package com.weather.helios.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Top-level Flow that filters events by eventName.
 */
internal class EventNameFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val eventName: String
) : Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Each call collects upstream anew with its own filtering wrapper.
        upstream.collect(EventNameFilterCollector(collector, eventName))
    }
}
