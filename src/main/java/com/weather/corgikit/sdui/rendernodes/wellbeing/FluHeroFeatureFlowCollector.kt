/*
 * Adapts a collector of feature maps into a collector of single feature results. Each emitted
 * value is cast to a map, and its RadarFeature entry is forwarded to the wrapped collector.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RadarFeature
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FluHeroFeatureFlowCollector<T>(val unsafeFlow: FlowCollector<FeaturesRepository.FeatureResult<Nothing?, Nothing?>>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val rs = value as Map<Any?, FeaturesRepository.FeatureResult<Nothing?, Nothing?>?>
        // The key is the Java class object. A missing entry and a null entry both lead to a new
        // empty FeatureResult being emitted.
        unsafeFlow.emit(rs[RadarFeature::class.java] ?: FeaturesRepository.FeatureResult())
    }
}
