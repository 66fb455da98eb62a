/*
 * Converts each class-keyed feature map into the supported-languages feature result, forwarding
 * exactly one result downstream per map received.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SupportedLanguagesFeature
import kotlinx.coroutines.flow.FlowCollector

class FeatureMappingCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<SupportedLanguagesFeature, SupportedLanguagesFeature.Config>>,
) : FlowCollector<Map<Class<*>, Any>> {
    override suspend fun emit(value: Map<Class<*>, Any>) {
        val currentValue = value[SupportedLanguagesFeature::class.java] as FeaturesRepository.FeatureResult<SupportedLanguagesFeature, SupportedLanguagesFeature.Config>?
        val newValue = currentValue ?: FeaturesRepository.FeatureResult(feature = null, isEnabled = false, config = null)
        collector.emit(
           newValue
        )
    }
}
