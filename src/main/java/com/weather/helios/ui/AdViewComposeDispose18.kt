/*
 * Dispose callback that has the view model clean up its ad container.
 */
package com.weather.helios.ui

import androidx.compose.runtime.DisposableEffectResult

internal class AdViewComposeDispose18(private val viewModel: AdViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.cleanAdContainerSafely()
    }
}
