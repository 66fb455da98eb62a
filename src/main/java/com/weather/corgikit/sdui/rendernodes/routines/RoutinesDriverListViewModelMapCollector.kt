/*
 * Wraps a Boolean collector so that each UiState it receives is passed downstream as a Boolean.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import kotlinx.coroutines.flow.FlowCollector

// Collector for mapping UiState to Boolean
class RoutinesDriverListViewModelMapCollector( private val collector: FlowCollector<Boolean>
) : FlowCollector<RoutinesDriverListViewModel.UiState> {
    /**
     * Error states emit false and every other state emits true.
     */
    override suspend fun emit(value: RoutinesDriverListViewModel.UiState) { collector.emit( value !is RoutinesDriverListViewModel.UiState.Error)
    }
}
