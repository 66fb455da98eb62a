/*
 * Narrows a flow of feature result maps keyed by class to a flow carrying only the cache control
 * feature result, with one output for each upstream map.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlow(
    private val sourceFlow: Flow<Map<Class<*>, FeatureResult<*, *>>>
) : Flow<FeatureResult<CacheControlFeature, CacheControlFeature.Config>> {

    override suspend fun collect(
        collector: FlowCollector<FeatureResult<CacheControlFeature, CacheControlFeature.Config>>
    ) {
        sourceFlow.collect {
            // A new collector is built for each map; it holds no state, so nothing carries over
            // between emissions.
            FeatureFlowCollector(collector).emit(it)
        }
    }
}
