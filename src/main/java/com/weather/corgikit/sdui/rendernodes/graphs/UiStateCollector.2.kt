package com.weather.corgikit.sdui.rendernodes.graphs

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes each emitted [PrecipitationChartViewModel.UI] into the view model's ui state.
 */
internal class UiStateCollector(val viewModel: PrecipitationChartViewModel) :
    FlowCollector<PrecipitationChartViewModel.UI?> {
    override suspend fun emit(value: PrecipitationChartViewModel.UI?) {
        // A null value replaces the current ui state rather than keeping the last one.
        viewModel._uiState.value = value
    }
}
