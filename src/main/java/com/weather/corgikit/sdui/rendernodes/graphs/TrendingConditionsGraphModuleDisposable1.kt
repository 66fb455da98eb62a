/*
 * Runs cleanup when a composition effect is disposed. It first logs a debug message naming the
 * data key to each logger adapter whose filter accepts the "SduiViewModel" tag with the meta tags.
 * It then tells the view model to clean up.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.DisposableEffectResult

import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

/**
 * Holds the logger, view model and data given at construction.
 */
private class TrendingConditionsGraphModuleDisposable1(
    private val logger: Logger, private val viewModel: SduiViewModel, private val data: SduiViewModelData
) : DisposableEffectResult {
    override fun dispose() {
        val tags = metaTag
        // The message is only built when at least one adapter accepts it
        if (logger.adapters.any { it.filter.d("SduiViewModel", tags) }) {
            val message = "onDispose for key=$data"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("SduiViewModel", tags)) {
                    adapter.d("SduiViewModel", tags.distinct(), message)
                }
            }
        }
        // Cleanup happens after logging, whether or not any adapter accepted the message.
        viewModel.onCleanup()
    }
}
