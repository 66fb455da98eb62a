package com.weather.corgikit.sdui.rendernodes.routines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Helper flow that maps UiState -> Boolean (true unless the state is an Error)
class RoutinesDriverListViewModelMapFlow( private val sourceFlow: Flow<RoutinesDriverListViewModel.UiState>
) : Flow<Boolean> {
    /**
     * Each collect starts a fresh collection of sourceFlow, and repeated equal Booleans are
     * forwarded rather than deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(
            RoutinesDriverListViewModelMapCollector(collector)
        )
    }
}
