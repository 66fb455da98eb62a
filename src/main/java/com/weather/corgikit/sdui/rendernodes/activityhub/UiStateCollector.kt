/*
 * Receives each ActivityHub UI state, logs it at debug level to every adapter whose filter accepts
 * it, then publishes it to the model's uiState wrapped as a Success result.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val model : ActivityHubViewModel) : FlowCollector<ActivityHubViewModel.UI> {

    override suspend fun emit(ui: ActivityHubViewModel.UI) {
        val logger = model.logger
        val tags = LoggingMetaTags.viewModel
        if (logger.adapters.any { it.filter.d("ActivityHubViewModel", tags) }) {
            val message = "update ui=${ui}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("ActivityHubViewModel", tags)) {
                    adapter.d("ActivityHubViewModel", tags.distinct(), message)
                }
            }
        }
        // Each value overwrites the previous state, including any earlier non-success result, and
        // earlier values are not kept.
        model.uiState.value = ActivityHubViewModel.ModuleResult.Success(ui)
    }
}
