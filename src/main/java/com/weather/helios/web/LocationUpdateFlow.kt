/*
 * Wraps an event flow so each collector receives only what LocationUpdateCollector forwards, which
 * is RefreshAd events named LOCATION_UPDATE.
 */
package com.weather.helios.web

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocationUpdateFlow(
    private val upstream: Flow<HeliosEvent>
):  Flow<HeliosEvent> {
    override suspend fun collect(collector: FlowCollector<HeliosEvent>) {
        return upstream.collect(LocationUpdateCollector<HeliosEvent>(collector))
    }
}
