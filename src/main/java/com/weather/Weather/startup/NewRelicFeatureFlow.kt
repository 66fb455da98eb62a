/*
 * Narrows a flow of per-class feature maps to a flow of NewRelicFeature results, emitting one
 * result per upstream map.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NewRelicFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NewRelicFeatureFlow(
    private val source: Flow<Map<Class<*>, FeaturesRepository.FeatureResult<*, *>>>,
) : Flow<FeaturesRepository.FeatureResult<NewRelicFeature, NewRelicFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<NewRelicFeature, NewRelicFeature.Config>>
    ) {
        // Each collect call collects the source anew and maps every emission through
        // NewRelicFeatureCollector.
        source.collect(NewRelicFeatureCollector(collector))
    }
}
