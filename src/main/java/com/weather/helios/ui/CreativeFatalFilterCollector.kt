/*
 * Forwards creative fatal error events downstream only when their ad model belongs to this slot.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CreativeFatalFilterCollector(
    private val downstream: FlowCollector<HeliosEvent>,
    private val slotName: String,
) : FlowCollector<HeliosEvent> {

    override suspend fun emit(value: HeliosEvent) {
        // Every incoming value must be this event type; any other type throws ClassCastException.
        val ev = value as HeliosEvent.AdCreativeFatalError
        if (slotName == ev.adModel.slotName) {
            downstream.emit(ev)
        }
    }
}
