/*
 * Pushes each new dynamic sub-tabs view data into the view model. It rebuilds uiState from that
 * data and then logs the resulting sub-tab count.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import kotlinx.coroutines.flow.FlowCollector

internal class OnDataChangedCollector(
    private val viewModel: DynamicExperiencePageViewModel
) : FlowCollector<DynamicSubtabsViewData> {
    override suspend fun emit(value: DynamicSubtabsViewData) {
        // Assigned before logging, so the logged count describes the state just built.
        viewModel.uiState = viewModel.getUI(value)
        viewModel.logger.d(
            logCategory = DynamicExperiencePageViewModel::class.simpleName,
            logMetaTags = LoggingMetaTags.viewModel
        ) { "update ui state=${viewModel.uiState.dynamicSubtabsViewData.response.subtabs.size}" }
    }
}
