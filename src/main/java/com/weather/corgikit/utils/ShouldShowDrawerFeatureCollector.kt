/*
 * Picks the login drawer result out of each map of feature results keyed by feature class and
 * passes it to a wrapped collector. Every incoming map yields one forwarded value, whether or not
 * the entry is present, so downstream updates stay in step with upstream ones.
 */
package com.weather.corgikit.utils

import com.weather.corgikit.staticassets.features.BaseFeatureConfig
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.LoginDrawerManagerFeature
import com.weather.corgikit.staticassets.features.RuntimeFeature
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldShowDrawerFeatureCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>,
) : FlowCollector<Map<Class<out RuntimeFeature<Any, BaseFeatureConfig<String, Unit?>?>>, FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>> {
    override suspend fun emit(value: Map<Class<out RuntimeFeature<Any, BaseFeatureConfig<String, Unit?>?>>, FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>) {
        // Fallback when the feature map has no entry for the login drawer feature
        val emptyValue = FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>(null, false, false, null, null)
        // Only the exact key LoginDrawerManagerFeature::class.java matches; a missing entry yields
        // the empty result built above rather than skipping the emission.
        val emitValue = value[LoginDrawerManagerFeature::class.java] ?: emptyValue
        // The call suspends until the wrapped collector returns, which paces the upstream to the
        // consumer's speed.
        collector.emit(emitValue)
    }
}
