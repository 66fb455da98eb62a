/*
 * Narrows a map of feature results, keyed by feature class, to the single login drawer entry and
 * forwards it to a downstream collector. Each map received produces exactly one emission, so the
 * downstream sees one result per upstream update, even when that update lacks the entry.
 */
package com.weather.corgikit.utils

import com.weather.corgikit.staticassets.features.BaseFeatureConfig
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.LoginDrawerManagerFeature
import com.weather.corgikit.staticassets.features.RuntimeFeature
import kotlinx.coroutines.flow.FlowCollector

internal class LoginDrawerFeatureCollector(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>,
) : FlowCollector<Map<Class<out RuntimeFeature<Any, BaseFeatureConfig<String, Unit?>?>>, FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>> {
    override suspend fun emit(value: Map<Class<out RuntimeFeature<Any, BaseFeatureConfig<String, Unit?>?>>, FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>) {
        // Fallback when the feature map has no entry for the login drawer feature
        val emptyValue = FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>(null, false, false, null, null)
        // The lookup uses the Java class object, so only a key equal to
        // LoginDrawerManagerFeature::class.java matches; any other key, a subclass included, falls
        // through to the empty fallback.
        val emitValue = value[LoginDrawerManagerFeature::class.java] ?: emptyValue
        // emit suspends until the downstream collector has handled the value, so a slow consumer
        // holds back the upstream that called this method.
        collector.emit(emitValue)
    }
}
