/*
 * Writes every emitted UI value straight into the view model's uiState, so the most recent
 * emission replaces the previous state.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(val model: SunMoonTableViewModel) :
    FlowCollector<SunMoonTableViewModel.UI> {

    override suspend fun emit(value: SunMoonTableViewModel.UI) {
        model.uiState = value
    }

}
