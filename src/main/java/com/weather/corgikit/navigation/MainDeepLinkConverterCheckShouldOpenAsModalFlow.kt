/*
 * Exposes the NotificationsFeature result from an upstream flow of feature maps as a typed cold
 * flow. Each collect call subscribes to the upstream flow anew and passes every map through a
 * fresh collector.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainDeepLinkConverterCheckShouldOpenAsModalFlow(private val flow: Flow<Map<*, *>>) :
    Flow<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>
    ) {
        // Upstream completion and exceptions pass through unchanged, because collection only
        // delegates.
        flow.collect(MainDeepLinkConverterCheckShouldOpenAsModalCollector(collector))
    }
}
