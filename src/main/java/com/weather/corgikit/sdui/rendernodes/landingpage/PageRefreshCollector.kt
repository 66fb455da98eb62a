/*
 * Handles a page refresh signal by logging a debug line to each adapter that accepts it. It then
 * refreshes the tab that the current state marks as selected, and the emitted Unit carries no
 * data.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

// Refreshes the currently selected tab on each page refresh signal.
internal class PageRefreshCollector(
    private val viewModel: LandingPageViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val viewModelTags = LoggingMetaTags.viewModel
        if (viewModel.logger.adapters.any { it.filter.d("LandingPageViewModel", viewModelTags) }) {
            for (adapter in viewModel.logger.adapters) {
                if (adapter.filter.d("LandingPageViewModel", viewModelTags)) {
                    adapter.d("LandingPageViewModel", viewModelTags.distinct(), "Page refresh")
                }
            }
        }
        val selectedTab = viewModel.selectedTab(viewModel.state.value)
        // When no tab is selected, the signal only logs.
        if (selectedTab != null) {
            viewModel.refresh(selectedTab)
        }
    }
}
