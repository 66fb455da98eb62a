/*
 * Passes an ad-size-ready event downstream only when its own slot name matches slotName.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

class AdViewModelSlotSizeFilterCollector(private val downstream: FlowCollector<HeliosEvent>, private val slotName: String) :
    FlowCollector<HeliosEvent> {
    override suspend fun emit(value: HeliosEvent) {
        // The cast throws if upstream emits anything other than AdSizeReady, and slot names must
        // match exactly.
        if (slotName == (value as HeliosEvent.AdSizeReady).slotName) {
            downstream.emit(value)
        }
    }
}
