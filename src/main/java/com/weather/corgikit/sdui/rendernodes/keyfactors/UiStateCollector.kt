/*
 * Writes each collected UiState straight into the view model's _uiState value, so the latest
 * emission replaces the previous state.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val viewModel: KeyFactorsViewModel) : FlowCollector<KeyFactorsViewModel.UiState> {
    override suspend fun emit(state: KeyFactorsViewModel.UiState) {
        viewModel._uiState.value = state
    }
}
