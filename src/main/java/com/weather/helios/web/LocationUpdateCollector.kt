package com.weather.helios.web

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LocationUpdateCollector<T>(
    private val collector: FlowCollector<HeliosEvent>
) : FlowCollector<HeliosEvent> {
    override suspend fun emit(value: HeliosEvent) {
        // Only LOCATION_UPDATE refresh events pass; any non-RefreshAd event is skipped.
        if (value is HeliosEvent.RefreshAd && value.eventName == "LOCATION_UPDATE") {
            collector.emit(value)
        }
    }
}
