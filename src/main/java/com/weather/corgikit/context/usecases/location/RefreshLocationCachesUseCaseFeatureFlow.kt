/*
 * Adapts an upstream flow of feature maps into a flow of cache-control feature results.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshLocationCachesUseCaseFeatureFlow(
    private val upstream: Flow<*>
) : Flow<FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>> {
    /**
     * Each collect call collects upstream again, and every upstream value is mapped in order
     * through the wrapping collector.
     */
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>>
    ) = upstream.collect(RefreshLocationCachesUseCaseFeatureCollector(collector))
}
