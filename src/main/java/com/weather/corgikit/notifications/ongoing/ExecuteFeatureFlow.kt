/*
 * Narrows a flow of maps keyed by feature class down to the ongoing-notification CTA feature
 * result, emitting one result for each upstream map, in the same order.
 */
package com.weather.corgikit.notifications.ongoing

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExecuteFeatureFlow(
    private val upstream: Flow<Map<Class<*>, Any?>>
) : Flow<FeaturesRepository.FeatureResult<OnGoingNotificationCtasFeature, OnGoingNotificationCtasFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<OnGoingNotificationCtasFeature, OnGoingNotificationCtasFeature.Config>>
    ) {
        // A missing key or a null value becomes a disabled result with no feature and no config. A
        // value that is not a FeatureResult throws ClassCastException, because only the erased
        // class is checked at runtime.
        upstream.collect { map ->
            val result: FeaturesRepository.FeatureResult<OnGoingNotificationCtasFeature, OnGoingNotificationCtasFeature.Config> =
                @Suppress("UNCHECKED_CAST")
                (map[OnGoingNotificationCtasFeature::class.java]
                    as FeaturesRepository.FeatureResult<OnGoingNotificationCtasFeature, OnGoingNotificationCtasFeature.Config>?)
                    ?: FeaturesRepository.FeatureResult(null, calculatedEnabled = false, calculatedConfig = null)
            // Repeated identical maps still emit again; nothing is deduplicated.
            collector.emit(result)
        }
    }
}
