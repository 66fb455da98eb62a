/*
 * Exposes a flow of feature maps as a flow of CacheControlFeature results. Nothing runs until
 * collect is called; then it subscribes to upstream.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CacheControlFeatureFlow(
    private val upstream: Flow<Map<*, *>>
) : Flow<FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>> {

    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>>) {
        // Each collect call starts its own upstream collection through a new collector wrapper.
        upstream.collect(CacheControlFeatureCollector(collector))
    }
}
