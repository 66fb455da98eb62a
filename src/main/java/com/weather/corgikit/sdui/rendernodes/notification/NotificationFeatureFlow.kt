package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the [NotificationsFeature] result, read from the upstream features flow.
 */
class NotificationFeatureFlow(private val upstream: Flow<*>) :
    Flow<FeatureResult<NotificationsFeature, NotificationsFeature.Config>> {
    /**
     * Every collect call collects upstream anew through its own FeatureFlowCollector, so
     * separate collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<FeatureResult<NotificationsFeature, NotificationsFeature.Config>>) {
        upstream.collect(FeatureFlowCollector(collector))
    }
}
