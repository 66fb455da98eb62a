/*
 * Wraps a UI-state flow so each collection passes through NonLoadingUiStateCollector and yields
 * the same states minus Loading. Every collect re-collects upstream.
 */
package com.weather.corgikit.sdui.rendernodes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonLoadingUiStateFlow(
    private val upstream: Flow<VideoContentViewModel.UiState>,
) : Flow<VideoContentViewModel.UiState> {
    override suspend fun collect(collector: FlowCollector<VideoContentViewModel.UiState>) {
        upstream.collect(NonLoadingUiStateCollector(collector))
    }
}
