package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.FlowCollector

// Picks the deep-link mappings result out of the feature map, falling back to an empty result.
class ConditionalTransformsCollector(private val `$downstream`: FlowCollector<FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>>) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // The map is keyed by Java class objects; when the key is missing, a default FeatureResult
        // is emitted, so downstream still gets one value per map.
        val result = value[DeepLinkMappingsFeature::class.java]
            ?: FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>()
        `$downstream`.emit(result as FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>)
    }
}
