/*
 * Presents a flow of feature-result maps as a flow of only the SourcesFeature result, emitting one
 * value for each upstream map.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SourcesFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureResultFlow(
    private val upstream: Flow<Map<Class<out FeatureData>, FeaturesRepository.FeatureResult<out FeatureData, out FeatureData.Config>>>
) : Flow<FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>> {
    /**
     * Each collection starts its own collection of upstream and passes every map through
     * FeatureResultCollector.
     */
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>>) =
        upstream.collect(FeatureResultCollector(collector))
}
