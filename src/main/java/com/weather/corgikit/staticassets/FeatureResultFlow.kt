/*
 * Presents a flow of class-keyed maps as a flow of SourcesFeature results, converting each map as
 * it is collected.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SourcesFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureResultFlow(
        private val upstream: Flow<Map<Class<*>, *>>
) : Flow<FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>> {

    /**
     * Nothing runs until collect is called, and each collection starts a fresh upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>>) = upstream.collect(FeatureResultCollector(collector))
}
