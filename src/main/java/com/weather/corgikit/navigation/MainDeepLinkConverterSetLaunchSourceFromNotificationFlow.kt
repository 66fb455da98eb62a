/*
 * Turns an upstream flow of feature maps into a cold flow of NotificationsFeature results only.
 * Every collect call subscribes to the upstream flow again and routes each map through a new
 * collector.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainDeepLinkConverterSetLaunchSourceFromNotificationFlow(private val flow: Flow<Map<*, *>>) :
    Flow<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>
    ) {
        // This call ends when upstream completes, and any upstream exception propagates from it.
        flow.collect(MainDeepLinkConverterSetLaunchSourceFromNotificationCollector(collector))
    }
}
