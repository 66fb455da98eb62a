/*
 * Forwards ad request events for this slot downstream, except those flagged to trigger the refresh
 * timer.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SlotAdRequestedFilterCollector(
    private val downstream: FlowCollector<HeliosEvent>,
    private val slotName: String,
) : FlowCollector<HeliosEvent> {

    override suspend fun emit(value: HeliosEvent) {
        val ev = value as HeliosEvent.OnAdRequested
        // Both conditions must hold; for example, a matching slot with the timer flag set is
        // dropped.
        if (slotName == ev.adModel.slotName && !ev.triggerRefreshTimer) {
            downstream.emit(ev)
        }
    }
}
