/*
 * Stores each UI state it receives in the view model's uiState, replacing the one before.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PollenUiCollector(
    private val model: PollenViewModel
) : FlowCollector<PollenViewModel.UI> {

    override suspend fun emit(value: PollenViewModel.UI) {
        model.uiState = value
    }
}
