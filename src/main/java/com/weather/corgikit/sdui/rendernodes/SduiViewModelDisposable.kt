/*
 * Serves as the Compose disposable result for an SDUI view model: on dispose it logs the data key
 * to accepting adapters, then calls onCleanup.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

internal class SduiViewModelDisposable(
    private val logger: Logger,
    private val viewModel: SduiViewModel,
    private val data: SduiViewModelData,
) : DisposableEffectResult {
    // Logs the disposal to every adapter accepting the tag, then cleans up the view model
    override fun dispose() {
        // metaTag is the top-level value imported from the viewmodel package, read once so the
        // filter checks and the log calls share one list.
        val tags = metaTag
        if (logger.adapters.any { it.filter.d("SduiViewModel", tags) }) {
            val message = "onDispose for key=$data"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("SduiViewModel", tags)) {
                    adapter.d("SduiViewModel", tags.distinct(), message)
                }
            }
        }
        // Cleanup runs whether or not any adapter logged the disposal.
        viewModel.onCleanup()
    }
}
