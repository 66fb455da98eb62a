/*
 * Disposal half of the effect: when Compose disposes it, it logs the data key and calls the view
 * model's onCleanup. The data is used only in the log message.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

class SduiDisposableEffectResult(
    private val logger: Logger,
    private val viewModel: SduiViewModel,
    private val data: SduiViewModelData,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        logger.d("SduiViewModel", metaTag) { "onDispose for key=$data" }

        viewModel.onCleanup()
    }
}
