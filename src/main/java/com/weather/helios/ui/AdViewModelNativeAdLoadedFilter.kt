/*
 * Wraps an upstream event flow and routes each collection through a collector that keeps only
 * native ad-loaded events for slotName.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdViewModelNativeAdLoadedFilter(private val upstream: Flow<HeliosEvent>, private val slotName: String) :
    Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Every collect call builds a new collector around the caller's collector.
        upstream.collect (AdViewModelNativeAdLoadedFilterCollector(collector, slotName))
    }
}
