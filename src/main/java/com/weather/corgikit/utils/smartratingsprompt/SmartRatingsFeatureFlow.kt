/*
 * Cold flow that, on every collect, subscribes to the upstream map flow and converts each map
 * through SmartRatingsFeatureCollector.
 */
package com.weather.corgikit.utils.smartratingsprompt

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.InterruptiveMessagesFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartRatingsFeatureFlow(
    private val upstream: Flow<Map<*, *>>
) : Flow<FeaturesRepository.FeatureResult<InterruptiveMessagesFeature, InterruptiveMessagesFeature.Config>> {
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<InterruptiveMessagesFeature, InterruptiveMessagesFeature.Config>>) {
        // Emissions run in the collector's coroutine without buffering, and this returns when the
        // upstream completes or is cancelled.
        upstream.collect(SmartRatingsFeatureCollector<Map<*, *>>(collector))
    }
}
