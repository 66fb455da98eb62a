/*
 * Narrows a stream of native-ad-loaded events to those whose ad model has this slot name and the
 * same hashCode as the given model.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NativeAdLoadedFilter(
    private val source: Flow<HeliosEvent>,
    private val slotName: String,
    private val adModel: AdModel
) : Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        source.collect { event ->
            val eventAdModel = (event as HeliosEvent.OnNativeAdLoaded).adModel
            if (eventAdModel.slotName == slotName && eventAdModel.hashCode() == (adModel.hashCode())) {
                collector.emit(event)
            }
        }
    }
}
