/*
 * Filters a flow by wrapping a downstream collector: values with shouldRelayToUI false are
 * dropped, and the rest pass on unchanged.
 */
package com.weather.helios.ui

import com.weather.helios.AdUiState

import kotlinx.coroutines.flow.FlowCollector

internal class SpecialTransformCollector(
    private val collector: FlowCollector<AdUiState>
) : FlowCollector<AdUiState> {
    override suspend fun emit(value: AdUiState) {
        if (value.shouldRelayToUI) {
            collector.emit(value)
        }
    }
}
