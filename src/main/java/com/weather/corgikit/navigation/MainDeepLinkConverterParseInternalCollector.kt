/*
 * Reduces every map of feature results to its DeepLinkMappingsFeature entry and emits that entry
 * downstream. A missing entry becomes an empty result, so the stream never stops early.
 * MainDeepLinkConverterParseInternalFlow creates one per collection.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.FlowCollector

class MainDeepLinkConverterParseInternalCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>>
) : FlowCollector<Map<*, *>> {
    /**
     * Only a key equal to the DeepLinkMappingsFeature Java Class matches; other key kinds produce
     * the empty result.
     */
    override suspend fun emit(value: Map<*, *>) {
        // Picks this feature's result from the map, or an empty result when it is missing.
        val wrapped = value[DeepLinkMappingsFeature::class.java]
            as FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>?
            ?: FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>(null, false, false, null, null)
        // Emits one value per incoming map, in the same order, suspending until downstream is
        // done.
        collector.emit(wrapped)
    }
}
