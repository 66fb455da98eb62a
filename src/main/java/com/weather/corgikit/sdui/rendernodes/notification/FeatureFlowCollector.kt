/*
 * Adapts a collector of notifications feature results so it can receive maps keyed by feature
 * class. Each emitted value is looked up by the NotificationsFeature class, and the matching entry
 * is forwarded downstream.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.FlowCollector

class FeatureFlowCollector<T>(
    val downstream: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Map makes this cast throw ClassCastException.
        val mapVal = value as Map<*, *>

        // Missing feature entries fall back to an empty, disabled result
        val configVal = mapVal[NotificationsFeature::class.java]
            ?: FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>(
                feature = null,
                calculatedEnabled = false,
                calculatedConfig = null
            )

        downstream.emit(configVal
                as FeaturesRepository.FeatureResult<NotificationsFeature,
                NotificationsFeature.Config>)
    }
}
