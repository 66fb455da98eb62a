/*
 * Turns each map of feature results keyed by class into the SourcesFeature result alone and hands
 * it to the wrapped collector.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SourcesFeature
import kotlinx.coroutines.flow.FlowCollector

class FeatureResultCollector(
        private val collector: FlowCollector<FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>>
) : FlowCollector<Map<Class<*>, *>> {

    override suspend fun emit(value: Map<Class<*>, *>) {
        // A missing or null entry becomes a default FeatureResult, so each upstream map still
        // produces one emission.
        @Suppress("UNCHECKED_CAST")
        collector.emit((value[SourcesFeature::class.java] as FeaturesRepository.FeatureResult<SourcesFeature, SourcesFeature.Config>?) ?: FeaturesRepository.FeatureResult())
    }
}
