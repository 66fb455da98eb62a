/*
 * Passes a loaded-ad event to the wrapped collector only when its ad model has the given slot name
 * and the same hash code as the given model; every value must be an OnAdLoaded event for the casts
 * to succeed.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

class AdLoadedFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val slotName: String,
    private val adModel: AdModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as HeliosEvent
        val currentAdModel = (event as HeliosEvent.OnAdLoaded).adModel
        if (currentAdModel.slotName == slotName && currentAdModel.hashCode() == adModel.hashCode()) {
            collector.emit(value)
        }
    }
}
