package com.weather.helios.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Top-level collector that filters HeliosEvent by eventName and forwards to downstream.
 */
internal class EventNameFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val eventName: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a HeliosEvent, or the cast throws. Events with other names are
        // dropped.
        val event = value as HeliosEvent
        if (event.name == eventName) downstream.emit(value)
    }
}
