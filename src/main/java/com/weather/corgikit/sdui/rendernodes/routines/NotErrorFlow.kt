/*
 * Turns the upstream UI states into Booleans: every state emits true except an Error state, which
 * emits false.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotErrorFlow(
    private val upstream: Flow<RoutineTrendingConditionsViewModel.UiState>
) : Flow<Boolean> {
    /**
     * Each collect starts a fresh collection of upstream and emits one value per state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.upstream.collect { state ->
            collector.emit(state !is RoutineTrendingConditionsViewModel.UiState.Error)
            Unit
        }
    }
}
