/*
 * Narrows UI states to Success by casting each one. A non-Success value throws ClassCastException,
 * so those states must be removed upstream.
 */
package com.weather.corgikit.sdui.rendernodes

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessUiStateCollector(
    private val collector: FlowCollector<VideoContentViewModel.UiState.Success>,
) : FlowCollector<VideoContentViewModel.UiState> {
    override suspend fun emit(value: VideoContentViewModel.UiState) {
        collector.emit(value as VideoContentViewModel.UiState.Success)
    }
}
