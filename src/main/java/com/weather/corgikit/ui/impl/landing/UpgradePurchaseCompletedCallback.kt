/*
 * No-argument callback object that passes a completed upgrade purchase to the landing view model.
 */
package com.weather.corgikit.ui.impl.landing

private class UpgradePurchaseCompletedCallback(
    private val viewModel: LandingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onUpgradePurchaseCompleted()
    }
}
