/*
 * Converts each class-keyed feature map into the SDUI prefetch feature's result and forwards it to
 * the wrapped collector.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SduiKitPrefetchFeature
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlowCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<SduiKitPrefetchFeature, SduiKitPrefetchFeature.Config>>
) : FlowCollector<Map<Class<*>, Any?>> {
    override suspend fun emit(value: Map<Class<*>, Any?>) {
        // A missing key or a null value becomes a default-constructed FeatureResult, so a result
        // is emitted for every map.
        val result = value[SduiKitPrefetchFeature::class.java] as FeaturesRepository.FeatureResult<SduiKitPrefetchFeature, SduiKitPrefetchFeature.Config>?
                ?: FeaturesRepository.FeatureResult()
        collector.emit(result)
    }
}
