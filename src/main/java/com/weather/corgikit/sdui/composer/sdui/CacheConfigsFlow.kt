package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * File containing the class that serves as a bridge to convert
 * a flow of type FeatureResult<CacheControlFeature, Config> into a flow
 * of type CacheConfigs.
 */

internal class CacheConfigsFlow(
    private val sourceFlow: Flow<FeatureResult<CacheControlFeature, CacheControlFeature.Config>>,
    private val repository: MainSduiRepository
) : Flow<MainSduiRepository.CacheConfigs> {

    /**
     * Each upstream config result produces exactly one CacheConfigs. A new collector per value is
     * enough, because the state carried between values lives in repository.lastCacheConfig.
     */
    override suspend fun collect(collector: FlowCollector<MainSduiRepository.CacheConfigs>) {
        sourceFlow.collect {
            CacheConfigsCollector(collector, repository).emit(it)
        }
    }
}
