/*
 * Adapts a Boolean collector to receive video-driver UI states, emitting true for every state
 * except Empty.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyStateCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<HorizontalVideoDriverViewModel.UiState> {
    override suspend fun emit(value: HorizontalVideoDriverViewModel.UiState) {
        collector.emit(value !is HorizontalVideoDriverViewModel.UiState.Empty)
    }
}
