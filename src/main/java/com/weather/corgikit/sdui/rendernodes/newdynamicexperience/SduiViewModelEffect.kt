/*
 * Body of a Compose DisposableEffect. When run, it logs the data key, hands the data to the view
 * model and returns a SduiViewModelDisposable that later cleans the view model up. Each run
 * therefore pairs one onDataChanged with one later onCleanup on the same view model.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

class SduiViewModelEffect(
    private val logger: Logger,
    private val viewModel: SduiViewModel,
    private val data: SduiViewModelData,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        if (logger.adapters.any { it.filter.d("SduiViewModel", metaTag) }) {
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d("SduiViewModel", metaTag)) {
                    adapter.d(
                        "SduiViewModel",
                        metaTag.distinct(),
                        "DisposableEffect for key=$data",
                    )
                }
            }
        }
        // The data property is set before onDataChanged, so the view model already holds the new
        // value when it is notified.
        viewModel.data = data
        viewModel.onDataChanged(data)
        return SduiViewModelDisposable(logger, viewModel, data)
    }
}
