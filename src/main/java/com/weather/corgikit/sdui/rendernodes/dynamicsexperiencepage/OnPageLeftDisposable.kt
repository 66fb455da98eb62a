/*
 * Compose effect cleanup that calls onPageLeft when the effect leaves composition or its keys
 * change.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import androidx.compose.runtime.DisposableEffectResult

private class OnPageLeftDisposable(
    private val viewModel: DynamicExperiencePageViewModel,
) : DisposableEffectResult {
    override fun dispose() = viewModel.onPageLeft()
}
