/*
 * Presents the DeepLinkMappingsFeature result carried in an upstream flow of feature maps as its
 * own cold flow. Each collect subscribes upstream again and converts the maps through a new
 * collector.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainDeepLinkConverterParseInternalFlow(private val flow: Flow<Map<*, *>>) :
    Flow<FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>>
    ) {
        // Completion and errors from upstream surface through this call without change.
        flow.collect(MainDeepLinkConverterParseInternalCollector(collector))
    }
}
