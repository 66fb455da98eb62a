/*
 * Suspending wrapper that tells the landing view model the upgrade paywall was shown.
 */
package com.weather.corgikit.ui.impl.landing

private suspend fun notifyUpgradePaywallShown(viewModel: LandingViewModel) {
    viewModel.onUpgradePaywallShown()
}
