/*
 * Receives tide breakdown UI state emissions, logs each one at debug level, and then passes it to
 * the view model through setUiState.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val model: TideBreakdownViewModel
) : FlowCollector<TideBreakdownViewModel.UI> {

    override suspend fun emit(value: TideBreakdownViewModel.UI) {
        model.logger.d("TideBreakdownViewModel", LoggingMetaTags.viewModel) {
            "update ui=$value"
        }

        model.setUiState(ui = value)
    }

}
