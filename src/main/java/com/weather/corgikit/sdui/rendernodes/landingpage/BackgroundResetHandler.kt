package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.lifecycle.Lifecycle

/**
 * Handles lifecycle backgrounding for the LandingPageViewModel.
 * Resets tab state when app goes to background if configured.
 */
class BackgroundResetHandler(
    private val viewModel: LandingPageViewModel,
) {
    /**
     * Marks the app as backgrounded, then conditionally resets the last tab index.
     */
    suspend operator fun invoke(event: Lifecycle.Event) {
        // The backgrounding is recorded before the flag check, so the policy sees every
        // backgrounding even when tab reset is off.
        viewModel.reopenResetPolicy.markBackgrounded()
        if (!viewModel.shouldResetTabOnBackground.value) return
        if (viewModel.reopenResetPolicy.shouldReset()) {
            // Reset to first tab when switching to background
            viewModel.setLastTabIndex(0)
        }
    }
}
