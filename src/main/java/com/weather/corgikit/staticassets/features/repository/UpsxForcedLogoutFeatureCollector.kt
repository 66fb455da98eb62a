/*
 * Adapts a stream of feature maps, keyed by feature class, into a stream of results for
 * UpsxExceptionIgnoreForcedLogoutListFeature. Each incoming map is looked up, filled with a
 * default when the key is absent, cast, and forwarded to the wrapped collector, one output per
 * input.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.UpsxExceptionIgnoreForcedLogoutListFeature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the latest feature map from a data stream and emits the entry for
 * [UpsxExceptionIgnoreForcedLogoutListFeature], or an empty result when it is missing.
 * Simply transform/coerce the value back to the requested class.
 */
internal class UpsxForcedLogoutFeatureCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<UpsxExceptionIgnoreForcedLogoutListFeature, UpsxExceptionIgnoreForcedLogoutListFeature.Config>>
) : FlowCollector<Map<Class<*>, Any>> {
    override suspend fun emit(value: Map<Class<*>, Any>) {
        // A missing key yields a result with no feature, isEnabled false and no config. A present
        // value is cast unchecked, so its generic arguments are never verified, and only a value
        // that is not a FeatureResult throws ClassCastException here.
        val featureResult =
            (value[UpsxExceptionIgnoreForcedLogoutListFeature::class.java]
                ?: FeaturesRepository.FeatureResult<UpsxExceptionIgnoreForcedLogoutListFeature, UpsxExceptionIgnoreForcedLogoutListFeature.Config>(
                    feature = null,
                    isEnabled = false,
                    config = null
                )) as FeaturesRepository.FeatureResult<UpsxExceptionIgnoreForcedLogoutListFeature, UpsxExceptionIgnoreForcedLogoutListFeature.Config>
        collector.emit(featureResult)
    }
}
