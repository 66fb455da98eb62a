/*
 * Passes a native ad-loaded event downstream only when its ad model carries the same slot name as
 * slotName.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

class AdViewModelNativeAdLoadedFilterCollector(private val downstream: FlowCollector<HeliosEvent>, private val slotName: String) :
    FlowCollector<HeliosEvent> {
    override suspend fun emit(value: HeliosEvent) {
        // Upstream may emit only OnNativeAdLoaded, since any other event subtype makes this cast
        // throw ClassCastException.
        if (slotName == (value as HeliosEvent.OnNativeAdLoaded).adModel.slotName) {
            downstream.emit(value)
        }
    }
}
