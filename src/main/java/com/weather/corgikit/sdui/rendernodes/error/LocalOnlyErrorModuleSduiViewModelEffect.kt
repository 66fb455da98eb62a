/*
 * Compose disposable effect result that, on dispose, debug-logs the view model data to each logger
 * adapter whose filter accepts the SduiViewModel tag, then calls the view model's cleanup.
 */
package com.weather.corgikit.sdui.rendernodes.error

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

internal class LocalOnlyErrorModuleSduiViewModelEffect(
    val logger: Logger,
    val viewModel: SduiViewModel,
    val data: SduiViewModelData
) : DisposableEffectResult {
    override fun dispose() {
        // Builds the message only when some adapter accepts the tag.
        if (logger.adapters.any { it.filter.d("SduiViewModel", metaTag) }) {
            val message = "onDispose for key=$data"
            for (adapter in logger.adapters) {
                // The filter is checked again per adapter so only the accepting adapters receive
                // the message.
                if (adapter.filter.d("SduiViewModel", metaTag)) {
                    adapter.d(
                        "SduiViewModel",
                        metaTag.distinct(),
                        message
                    )
                }
            }
        }
        // Cleanup runs after logging, whether or not any adapter logged.
        viewModel.onCleanup()
    }
}
