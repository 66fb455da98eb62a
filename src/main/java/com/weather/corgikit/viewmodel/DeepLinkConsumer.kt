/*
 * Logs each NavigationData it collects and, when the page key is non-blank, navigates to that deep
 * link and then emits null into the model's deepLinks.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation.NavigationData
import com.weather.corgikit.navigation.navigateToDeepLink
import kotlinx.coroutines.flow.FlowCollector

private class DeepLinkConsumer(private val model: CorgiViewModel) : FlowCollector<NavigationData> {

    override suspend fun emit(data: NavigationData) {
        model.logger.d<CorgiViewModel>(LoggingMetaTags.splashScreenIssue) {
            "startDeepLinkConsumption - data=$data"
        }

        // Keys that are blank or only whitespace are just logged; nothing is navigated or emitted
        // for them.
        if (data.pageKey.isNotBlank()) {
            navigateToDeepLink(navigation = model.navigation(), navigationData = data)
            model.deepLinks.emit(value = null)
        }
    }
}
