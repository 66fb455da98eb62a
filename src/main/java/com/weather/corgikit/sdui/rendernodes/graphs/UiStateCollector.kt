/*
 * Receives UI states from a flow and, for each one, first logs it through every adapter whose
 * filter.d accepts the view-model tag. It then hands the state to the view model's setUiState.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val model: GraphWithInsightViewModel): FlowCollector<GraphWithInsightViewModel.UI> {
    override suspend fun emit(value: GraphWithInsightViewModel.UI) {
        // with(model) resolves logger and setUiState against the view model, so logging always
        // happens before the state is set.
        with(model) {
            val tags = LoggingMetaTags.viewModel
            if (logger.adapters.any { it.filter.d("GraphWithInsightsViewModel", tags) }) {
                val message = "update ui=$value"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("GraphWithInsightsViewModel", tags)) {
                        adapter.d("GraphWithInsightsViewModel", tags.distinct(), message)
                    }
                }
            }
            setUiState(value)
        }
    }
}
