/*
 * Flow wrapper that filters ad load failure events by slot name each time it is collected.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SlotAdFailedFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val slotName: String,
) : Flow<HeliosEvent> {

    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Each collect call wraps its own collector, so collections share nothing.
        upstream.collect(SlotAdFailedFilterCollector(collector, slotName))
    }
}
