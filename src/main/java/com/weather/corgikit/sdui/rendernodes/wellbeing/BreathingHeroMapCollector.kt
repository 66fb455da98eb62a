/*
 * Converts each emitted feature result into a radar configuration and forwards it to the wrapped
 * collector. It passes BreathingHeroConfigLambda to getConfigOrDefault as the fallback supplier.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RadarFeature
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class BreathingHeroMapCollector<T>(val unsafeFlow: FlowCollector<Feature.ConfigData>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val rs = value as FeaturesRepository.FeatureResult<*, RadarFeature.Config>
        // The lambda object is passed rather than its result, so a default config is built only if
        // getConfigOrDefault invokes it.
        unsafeFlow.emit(rs.getConfigOrDefault(BreathingHeroConfigLambda))
    }
}
