/*
 * Collects UI states for the travel hub view model. It logs each one at debug level, stores it as
 * the model's uiState, and then refreshes the selected subtab.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val model: TravelHubDynamicLayoutViewModel,
) : FlowCollector<TravelHubDynamicLayoutViewModel.UI> {
    override suspend fun emit(value: TravelHubDynamicLayoutViewModel.UI) {
        val logger = model.logger
        val metaTags = LoggingMetaTags.viewModel
        // The debug message is built only if some adapter's filter accepts it.
        if (logger.adapters.any { it.filter.d("TravelHubDynamicLayoutViewModel", metaTags) }) {
            val message = "new ui=$value"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("TravelHubDynamicLayoutViewModel", metaTags)) {
                    adapter.d("TravelHubDynamicLayoutViewModel", metaTags.distinct(), message)
                }
            }
        }

        model.uiState = value
        // getOrNull sets subTab to null when selectedIndex is out of range. For example, index 2
        // with two subtabs gives null instead of throwing.
        model.subTab = model.subTabs.getOrNull(model.selectedIndex)
    }
}
