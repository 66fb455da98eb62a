/*
 * Flow wrapper that applies the ad request slot filter to every collection of the upstream flow.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SlotAdRequestedFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val slotName: String,
) : Flow<HeliosEvent> {

    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        upstream.collect(SlotAdRequestedFilterCollector(collector, slotName))
    }
}
