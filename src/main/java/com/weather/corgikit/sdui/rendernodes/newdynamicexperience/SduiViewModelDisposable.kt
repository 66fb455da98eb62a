/*
 * Cleanup result returned by SduiViewModelEffect. On dispose it logs the data key to each adapter
 * whose filter accepts the "SduiViewModel" tag, then calls onCleanup on the view model.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

class SduiViewModelDisposable(
    private val logger: Logger,
    private val viewModel: SduiViewModel,
    private val data: SduiViewModelData,
) : DisposableEffectResult {
    override fun dispose() {
        if (logger.adapters.any { it.filter.d("SduiViewModel", metaTag) }) {
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d("SduiViewModel", metaTag)) {
                    adapter.d("SduiViewModel", metaTag.distinct(), "onDispose for key=$data")
                }
            }
        }
        // Cleanup does not depend on logging, so it runs even when no adapter accepted the tag.
        viewModel.onCleanup()
    }
}
