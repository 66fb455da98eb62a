/*
 * Compose disposal result that tells the landing view model it is hidden when the effect leaves
 * composition.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.runtime.DisposableEffectResult

private class LandingViewModelHiddenEffect(
    private val viewModel: LandingViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onHidden()
    }
}
