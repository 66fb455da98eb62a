/*
 * Passes an ad-loaded event downstream only when its ad model's slot name equals slotName.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

class AdViewModelAdLoadedFilterCollector(private val downstream: FlowCollector<HeliosEvent>, private val slotName: String) :
    FlowCollector<HeliosEvent> {
    override suspend fun emit(value: HeliosEvent) {
        // Upstream may emit only OnAdLoaded, since any other event subtype makes this cast throw;
        // names must match exactly, case included.
        if (slotName == (value as HeliosEvent.OnAdLoaded).adModel.slotName) {
            downstream.emit(value)
        }
    }
}
