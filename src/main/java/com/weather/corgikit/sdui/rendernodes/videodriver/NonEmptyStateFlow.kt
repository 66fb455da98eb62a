/*
 * Presents a UI-state flow as a Boolean flow that reports, per emitted state, whether it is
 * non-empty.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyStateFlow(
    private val source: Flow<HorizontalVideoDriverViewModel.UiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NonEmptyStateCollector(collector))
    }
}
