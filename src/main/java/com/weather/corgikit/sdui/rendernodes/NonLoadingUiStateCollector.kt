/*
 * Filters a stream of video UI states: every state except Loading is passed on to the wrapped
 * collector, and Loading is silently dropped.
 */
package com.weather.corgikit.sdui.rendernodes

import kotlinx.coroutines.flow.FlowCollector

internal class NonLoadingUiStateCollector(
    private val collector: FlowCollector<VideoContentViewModel.UiState>,
) : FlowCollector<VideoContentViewModel.UiState> {
    override suspend fun emit(value: VideoContentViewModel.UiState) {
        if (value !is VideoContentViewModel.UiState.Loading) {
            collector.emit(value)
        }
    }
}
