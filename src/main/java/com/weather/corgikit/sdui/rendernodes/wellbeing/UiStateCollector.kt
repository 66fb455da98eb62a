/*
 * Writes each UI state it receives into the model's uiState, replacing the previous value.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val model: WellBeingViewModel
): FlowCollector<WellBeingViewModel.UI>  {
    override suspend fun emit(uiState: WellBeingViewModel.UI) {
        model.uiState = uiState
    }
}
