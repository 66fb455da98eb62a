/*
 * Narrows a stream of per-feature result maps to just the SourcesFeature result, so a collector
 * that only wants sources data can subscribe to the shared map.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SourcesFeature
import kotlinx.coroutines.flow.FlowCollector

class FeatureResultCollector<T>(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>>
) : FlowCollector<Map<Class<out FeatureData>, FeaturesRepository.FeatureResult<out FeatureData, out FeatureData.Config>>> {
    override suspend fun emit(
        value: Map<Class<out FeatureData>, FeaturesRepository.FeatureResult<out FeatureData, out FeatureData.Config>>
    ) {
        // A map without a SourcesFeature entry still produces an emission: a result with null
        // data, null config and isLoading false, rather than a skipped value.
        collector.emit(
            value[SourcesFeature::class.java] as FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>?
                ?: FeaturesRepository.FeatureResult(null, isLoading = false, config = null)
        )
    }
}
