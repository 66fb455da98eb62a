/*
 * Narrows each map of feature results to the NotificationsFeature entry and forwards it
 * downstream, with an empty result when that entry is absent.
 * MainDeepLinkConverterSetLaunchSourceFromNotificationFlow makes a new one each time it is
 * collected.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.FlowCollector

class MainDeepLinkConverterSetLaunchSourceFromNotificationCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>
) : FlowCollector<Map<*, *>> {
    /**
     * The key must be the Java Class object; a KClass or string key never matches.
     */
    override suspend fun emit(value: Map<*, *>) {
        // Picks this feature's result from the map, or an empty result when it is missing.
        val wrapped = value[NotificationsFeature::class.java]
            as FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>?
            ?: FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>(null, false, false, null, null)
        // Downstream handling finishes before the next upstream map is taken, so order is kept.
        collector.emit(wrapped)
    }
}
