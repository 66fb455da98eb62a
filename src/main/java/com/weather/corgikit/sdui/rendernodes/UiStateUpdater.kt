/*
 * Publishes a new UI state to the view model, then starts Taboola preloading for any additional
 * modules.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloader

internal class UiStateUpdater(
    private val viewModel: VideoContentViewModel,
    private val data: VideoContentViewModelData
) {
    suspend operator fun invoke(uiState: VideoContentViewModel.UiState) {
        viewModel._uiState.value = uiState

        // Null or empty module lists skip preloading.
        data.additionalModules?.takeIf { it.isNotEmpty() }?.let {
            viewModel.taboolaPreloader.preloadTaboolaContent(it)
        }
    }
}
