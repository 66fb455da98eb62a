/*
 * Serves as the body of a Compose DisposableEffect. On entry it logs, gives the data to the view
 * model and then notifies it of the change. It returns a result whose dispose runs the view
 * model's cleanup, so setup and teardown share the same view model and data.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

class SduiDisposableEffect(
    private val logger: Logger,
    private val viewModel: SduiViewModel,
    private val data: SduiViewModelData,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        logger.d("SduiViewModel", metaTag) { "DisposableEffect for key=$data" }

        viewModel.setData(data)
        viewModel.onDataChanged(data)

        return SduiDisposableEffectResult(logger, viewModel, data)
    }
}
