/*
 * Turns a flow of class-keyed feature maps into a flow of SDUI prefetch feature results, emitting
 * one result per upstream map.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SduiKitPrefetchFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlow(
    private val upstream: Flow<Map<Class<*>, Any?>>,
) : Flow<FeaturesRepository.FeatureResult<SduiKitPrefetchFeature, SduiKitPrefetchFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<SduiKitPrefetchFeature, SduiKitPrefetchFeature.Config>>
    ) {
        // Each collect starts a fresh upstream collection and wraps the downstream collector, so
        // each map is converted as it arrives.
        upstream.collect(FeatureFlowCollector(collector))
    }
}
