package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.lifecycle.Lifecycle
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.NavigationParameters

/**
 * Handles lifecycle foregrounding for the LandingPageViewModel.
 * Resets to the first tab when the app is brought to the foreground,
 * if the reset conditions and the reopen reset policy allow it.
 */
class ForegroundResetHandler(
    private val viewModel: LandingPageViewModel,
) {
    /**
     * Conditionally resets the selected tab to the first tab.
     */
    suspend operator fun invoke(event: Lifecycle.Event) {
        // A null or empty SelectedSubTabId counts as no selected sub-tab.
        val hasSelectedSubTab = (NavigationParameters
            .routeNavigationParam()
            .get(LocalNavigationParam.SelectedSubTabId) as String?)
            ?.isNotEmpty() == true

        if (!shouldResetToFirstTabOnForeground(
                viewModel.shouldResetTabOnBackground.value,
                hasSelectedSubTab,
            )
        ) return

        // The reopen policy is consulted only after the flag and sub-tab checks pass.
        if (!viewModel.reopenResetPolicy.shouldReset()) return

        val currentState = viewModel.state.value
        if (currentState is LandingPageViewModel.PageResult.Success) {
            // A non-Success state or an empty tab list leaves both the state and the saved index
            // unchanged.
            if (currentState.result.tabs.isNotEmpty()) {
                // Reset to first tab when switching to foreground
                val firstTab = currentState.result.tabs[0]
                // The selected tab and the stored index are both set, so they agree on tab 0.
                viewModel.state.value = currentState.copy(
                    currentState.result.copy(selectedTabData = firstTab),
                )
                viewModel.setLastTabIndex(0)
            }
        }
    }
}
