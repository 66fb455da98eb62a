/*
 * Forwards ad load failure events downstream only when their ad model belongs to this slot.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SlotAdFailedFilterCollector(
    private val downstream: FlowCollector<HeliosEvent>,
    private val slotName: String,
) : FlowCollector<HeliosEvent> {

    override suspend fun emit(value: HeliosEvent) {
        // Every value must be this event type; others throw ClassCastException.
        val ev = value as HeliosEvent.OnAdFailedToLoad
        if (slotName == ev.adModel.slotName) {
            downstream.emit(ev)
        }
    }
}
