/*
 * Wraps an upstream event flow so that collection goes through a collector that keeps only
 * size-ready events for slotName.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdViewModelSlotSizeFilter(private val upstream: Flow<HeliosEvent>, private val slotName: String) :
    Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Suspends until upstream completes or the collector throws.
        upstream.collect (AdViewModelSlotSizeFilterCollector(collector, slotName))
    }
}
