/*
 * Same disposal as the full-screen variant: on dispose it optionally logs the view-model data at
 * debug level, then always calls the view model's onCleanup.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.metaTag
import com.weather.util.logging.Logger

internal class StoriesModuleSduiDisposable(
    private val logger: Logger,
    private val viewModel: SduiViewModel<*>,
    private val data: SduiViewModelData,
) : DisposableEffectResult {
    override fun dispose() {
        val tag = "SduiViewModel"
        // The message is only built when at least one adapter's filter accepts this tag and meta
        // tag.
        if (logger.adapters.any { i -> i.filter.d(tag, metaTag) }) {
            val msg = "onDispose for key=${data}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d(tag, metaTag)) {
                    adapter.d(tag, metaTag, msg)
                }
            }
        }
        // Cleanup runs after the log and regardless of whether anything was logged.
        viewModel.onCleanup()
    }
}
