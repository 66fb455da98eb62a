package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards only [HeliosEvent.OnAdFailedToLoad] events matching
 * the [AdDebugViewModel]'s slot name to the downstream collector.
 */
internal class LoadFailureFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val viewModel: AdDebugViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T must be HeliosEvent or a subtype, or this cast throws ClassCastException.
        val event = value as HeliosEvent
        // Slot name is read on each emit, so later changes apply to later events.
        val matchesSlot = (event as? HeliosEvent.OnAdFailedToLoad)?.adModel?.slotName == viewModel.slotName
        if (matchesSlot) {
            downstream.emit(value)
        }
    }
}
