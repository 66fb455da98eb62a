/*
 * Cleanup that runs when the ad composable leaves composition: it unregisters the lifecycle
 * observer, logs the dispose, optionally pauses the view model's UI state and marks the ad as not
 * visible.
 */
package com.weather.helios.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.weather.helios.AdParameters
import com.weather.helios.AdUiState
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

internal class AdViewComposeDispose17(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val logger: Logger,
    private val pauseOnDispose: Boolean,
    private val uiState: AdUiState,
    private val viewModel: AdViewModel,
    private val adParameters: AdParameters
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
        val ads = LoggingMetaTags.ads
        val adapters = logger.adapters
        // The message is built only when some adapter accepts debug output for this tag, and only
        // those adapters receive it.
        if (adapters.any { it.filter.d("AdViewCompose", ads) }) {
            val message = "[${adParameters.adUnit.slotName}] onDispose pauseOnDispose: $pauseOnDispose"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("AdViewCompose", ads)) {
                    adapter.d("AdViewCompose", ads.distinct(), message)
                }
            }
        }
        // A shown ad keeps its AdShow state; other states become Pause only when pauseOnDispose is
        // set.
        if (pauseOnDispose && uiState !is AdUiState.AdShow) {
            viewModel.updateUiState(AdUiState.Pause())
        }
        viewModel.isVisible.value = false
    }
}
