/*
 * Exposes the login drawer result as its own flow by collecting the upstream map flow through
 * ShouldShowDrawerFeatureCollector. Nothing runs until collect is invoked, and every call to
 * collect subscribes to upstream afresh, so each collector gets an independent stream.
 */
package com.weather.corgikit.utils

import com.weather.corgikit.staticassets.features.BaseFeatureConfig
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.LoginDrawerManagerFeature
import com.weather.corgikit.staticassets.features.RuntimeFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldShowDrawerFeatureFlow(
    private val upstream: Flow<Map<Class<out RuntimeFeature<Any, BaseFeatureConfig<String, Unit?>?>>, FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>>,
) : Flow<FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>> {
    override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<LoginDrawerManagerFeature, LoginDrawerManagerFeature.Config>>) {
        // The upstream collection runs in the caller's coroutine; a cancellation or failure on
        // either side ends this call with that cancellation or error.
        upstream.collect(ShouldShowDrawerFeatureCollector(collector))
    }
}
