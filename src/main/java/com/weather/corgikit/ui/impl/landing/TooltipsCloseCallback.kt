/*
 * No-argument callback object that passes a tooltip close action to the tooltips view model.
 */
package com.weather.corgikit.ui.impl.landing

private class TooltipsCloseCallback(private val viewModel: LandingTooltipsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onClose()
    }
}
