/*
 * Navigates to the view model's pending deep link on every emission without reading the emitted
 * value, so null emissions trigger navigation too.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.navigation.MainNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class StartDeepLinkNavigator(
    private val model: CorgiViewModel,
) : FlowCollector<MainNavigation.NavigationData?> {
    override suspend fun emit(navData: MainNavigation.NavigationData?) {
        with(model) {
            navigateToPendingDeepLink()
        }
    }
}
