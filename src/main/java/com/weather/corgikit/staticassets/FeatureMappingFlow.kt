/*
 * A flow that, on each collection, collects the class-keyed map flow once and wraps the downstream
 * collector in FeatureMappingCollector, so each upstream map becomes one supported-languages
 * feature result.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SupportedLanguagesFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureMappingFlow(
    private val upstream: Flow<Map<Class<*>, Any>>
) : Flow<FeaturesRepository.FeatureResult<SupportedLanguagesFeature, SupportedLanguagesFeature.Config>>{
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<SupportedLanguagesFeature, SupportedLanguagesFeature.Config>>) {
        // Exceptions thrown downstream propagate back through the wrapper into upstream.
        upstream.collect(FeatureMappingCollector(collector))
    }
}
