/*
 * Flow wrapper that filters creative fatal error events by slot name each time it is collected.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreativeFatalFilterFlow(
    private val upstream: Flow<HeliosEvent>,
    private val slotName: String,
) : Flow<HeliosEvent> {

    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        // Each collect call wraps its own collector, so separate collections share nothing.
        upstream.collect(CreativeFatalFilterCollector(collector, slotName))
    }
}
