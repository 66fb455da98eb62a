/*
 * Exposes a flow of feature maps as a flow of LokiFeature results. Nothing runs until collect
 * subscribes upstream.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.LokiFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LokiFeatureFlow(
    private val upstream: Flow<Map<*, *>>
) : Flow<FeaturesRepository.FeatureResult<LokiFeature, LokiFeature.Config>> {

    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<LokiFeature, LokiFeature.Config>>) {
        // Each collect call starts its own upstream collection through a new collector wrapper.
        upstream.collect(LokiFeatureCollector(collector))
    }
}
