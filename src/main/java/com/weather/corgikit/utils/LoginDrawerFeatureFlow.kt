/*
 * Turns a flow of feature-result maps into a flow of just the login drawer result by wrapping each
 * downstream collector in LoginDrawerFeatureCollector. The flow is cold, so nothing runs until
 * collect is called, and each collect starts its own collection of upstream.
 */
package com.weather.corgikit.utils

import com.weather.corgikit.staticassets.features.BaseFeatureConfig
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.LoginDrawerManagerFeature
import com.weather.corgikit.staticassets.features.RuntimeFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginDrawerFeatureFlow(
    private val upstream: Flow<Map<Class<out RuntimeFeature<Any, BaseFeatureConfig<String, Unit?>?>>, FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>>,
) : Flow<FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>> {
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>) {
        // Collection runs in the caller's coroutine, and a cancellation or exception from upstream
        // or from the downstream collector propagates out of this call.
        upstream.collect(LoginDrawerFeatureCollector(collector))
    }
}
