/*
 * Pairs the landing tab id from a navigation event with a page result so both reach the tab
 * selector together.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.NavigationParameters

/**
 * Combines LandingTabId navigation parameter with PageResult status changes.
 */
class LandingTabCombiner {
    /**
     * A missing LandingTabId gives null, and a non-String value throws ClassCastException.
     */
    suspend operator fun invoke(
        navParam: NavigationParameters.NavigationEvent,
        pageResult: LandingPageViewModel.PageResult,
    ): Pair<String?, LandingPageViewModel.PageResult> =
        Pair(navParam.params[LocalNavigationParam.LandingTabId] as String?, pageResult)
}
