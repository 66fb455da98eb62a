/*
 * Turns a flow of feature maps into a flow of deep-link mapping results, handing each map to
 * ConditionalTransformsCollector for the lookup.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConditionalTransformsFlow(private val `$receiver`: Flow<Map<*, *>>) : Flow<FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>> {
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>>) {
        // Each collect call starts its own collection of the upstream map flow.
        `$receiver`.collect(ConditionalTransformsCollector(collector))
    }
}
