/*
 * Turns each upstream map, keyed by feature Class, into the CacheControlFeature result and
 * forwards it downstream. Each incoming map produces exactly one downstream emission.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.CacheControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import kotlinx.coroutines.flow.FlowCollector

class CacheControlFeatureCollector(
    private val downstream: FlowCollector<FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>>
) : FlowCollector<Map<*, *>> {

    override suspend fun emit(value: Map<*, *>) {

        // Falls back to an empty result when the feature is missing from the map.
        val featureResult: FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config> =
            value[CacheControlFeature::class.java] as FeaturesRepository.FeatureResult<CacheControlFeature, CacheControlFeature.Config>? ?:
            FeaturesRepository.FeatureResult(null, isOverridden = false, config = null)

        // A missing feature reaches downstream as a null-config result rather than being skipped.
        downstream.emit(featureResult)
    }
}
