package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Picks the [CacheControlFeature] result out of each emitted feature map, falling back to an empty result when
 * the map has none.
 */
class RefreshLocationCachesUseCaseFeatureCollector<T>(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>>
) : FlowCollector<T> {
    /**
     * Each value must be a Map. A missing entry becomes a disabled result with null feature and
     * config. Only the FeatureResult type is checked, not its type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = collector.emit(
        ((value as Map<*, *>)[CacheControlFeature::class.java]
            ?: FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>(
                feature = null,
                isEnabled = false,
                config = null
            )) as FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>
    )
}
