package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.NavigationParameters

/**
 * Selects tab based on LandingTabId navigation parameter
 * and removes it after the select is processed.
 */
class LandingTabSelector(
    private val viewModel: LandingPageViewModel,
) {
    suspend operator fun invoke(
        pair: Pair<String?, LandingPageViewModel.PageResult>,
    ) {
        val (landingTabId, pageResult) = pair
        // Only a non-empty id on a Success page is handled; otherwise the parameter stays for a
        // later emission.
        if (landingTabId?.isNotEmpty() == true && pageResult is LandingPageViewModel.PageResult.Success) {
            val currentTabs = pageResult.result.tabs
            val newTabData = currentTabs.find {
                it.tabType == landingTabId
            }
            // An id matching no tab is still removed below, and an already-selected tab is not
            // selected again.
            newTabData?.let { tabData ->
                // is the current tab the one specified on the Navigation Arguments?
                if (pageResult.result.selectedTabData.tabType != landingTabId) {
                    viewModel.selectTab(tabData)
                    viewModel.lastTabIndex = currentTabs.indexOf(tabData)
                }
            }
            // Remove LandingTabId navigation param after use
            NavigationParameters.remove(LocalNavigationParam.LandingTabId)
        }
    }
}
