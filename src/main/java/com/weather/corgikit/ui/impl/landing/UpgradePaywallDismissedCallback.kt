/*
 * No-argument callback object that passes an upgrade paywall dismissal to the landing view model.
 */
package com.weather.corgikit.ui.impl.landing

private class UpgradePaywallDismissedCallback(
    private val viewModel: LandingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onUpgradePaywallDismissed()
    }
}
