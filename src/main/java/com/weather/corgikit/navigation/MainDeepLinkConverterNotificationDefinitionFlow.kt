/*
 * Wraps a flow of feature maps so that collectors receive only the NotificationsFeature result.
 * Every collect starts a new subscription to the upstream flow and uses a new collector for it.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainDeepLinkConverterNotificationDefinitionFlow(private val flow: Flow<Map<*, *>>) :
    Flow<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>
    ) {
        // Failures and completion of the upstream flow reach the caller directly through this
        // call.
        flow.collect(MainDeepLinkConverterNotificationDefinitionCollector(collector))
    }
}
