/*
 * Feeds each UI state emitted upstream into SunMoonGraphViewModel, logging it at debug level
 * before it is stored through setUiState.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelUiCollector(private val viewModel: SunMoonGraphViewModel) : FlowCollector<SunMoonGraphViewModel.UI> {
    override suspend fun emit(value: SunMoonGraphViewModel.UI) {
        viewModel.logger.d("SunMoonGraphViewModel", LoggingMetaTags.viewModel) { "update ui=$value" }
        viewModel.setUiState(value)
    }
}
