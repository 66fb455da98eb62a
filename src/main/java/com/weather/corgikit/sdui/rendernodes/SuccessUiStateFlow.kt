/*
 * Presents a UI-state flow as a flow of Success states by collecting it through
 * SuccessUiStateCollector, which casts each emitted value.
 */
package com.weather.corgikit.sdui.rendernodes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessUiStateFlow(
    private val upstream: Flow<VideoContentViewModel.UiState>,
) : Flow<VideoContentViewModel.UiState.Success> {
    override suspend fun collect(collector: FlowCollector<VideoContentViewModel.UiState.Success>) {
        upstream.collect(SuccessUiStateCollector(collector))
    }
}
