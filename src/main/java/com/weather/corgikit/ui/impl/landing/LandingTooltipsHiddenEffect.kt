/*
 * Compose disposal result that tells the tooltips view model it is hidden when the effect leaves
 * composition.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.runtime.DisposableEffectResult

private class LandingTooltipsHiddenEffect(
    private val viewModel: LandingTooltipsViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onHidden()
    }
}
