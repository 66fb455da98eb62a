/*
 * Picks the cache control entry out of each feature map and forwards it downstream, emitting a
 * default-constructed result when the map has no such entry.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlowCollector(
    private val unsafeFlow: FlowCollector<FeatureResult<CacheControlFeature, CacheControlFeature.Config>>
) : FlowCollector<Map<Class<*>, FeatureResult<*, *>>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Map<Class<*>, FeatureResult<*, *>>) {
        // The map's value type is a wildcard, so the lookup is cast; a missing key gives a fresh
        // default result instead of null.
        val configResult = (value[CacheControlFeature::class.java]
            ?: FeatureResult<CacheControlFeature, CacheControlFeature.Config>())
            as FeatureResult<CacheControlFeature, CacheControlFeature.Config>
        unsafeFlow.emit(configResult)
    }
}
