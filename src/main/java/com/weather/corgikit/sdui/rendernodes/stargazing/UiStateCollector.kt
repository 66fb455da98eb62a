/*
 * Pushes each UI state from the collected flow into the view model and logs it at debug level
 * first.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(private val model: StargazingGraphViewModel) : FlowCollector<StargazingGraphViewModel.UI> {
    override suspend fun emit(value: StargazingGraphViewModel.UI) {
        model.logger.apply {
            d("StargazingGraphViewModel", LoggingMetaTags.viewModel) {
                "update ui=$value"
            }
        }
        // The last emission wins and replaces any earlier state.
        model.uiState = value
    }
}
