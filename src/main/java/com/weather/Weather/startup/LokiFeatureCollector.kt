/*
 * Turns each upstream map, keyed by feature Class, into the LokiFeature result and forwards it
 * downstream, one emission per incoming map.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.LokiFeature
import kotlinx.coroutines.flow.FlowCollector

class LokiFeatureCollector(
    private val downstream: FlowCollector<FeaturesRepository.FeatureResult<LokiFeature, LokiFeature.Config>>
) : FlowCollector<Map<*, *>> {

    override suspend fun emit(value: Map<*, *>) {

        // Falls back to an empty result when the feature is missing from the map.
        val featureResult: FeaturesRepository.FeatureResult<LokiFeature, LokiFeature.Config> =
            value[LokiFeature::class.java] as FeaturesRepository.FeatureResult<LokiFeature, LokiFeature.Config>? ?:
            FeaturesRepository.FeatureResult(null, isOverridden = false, config = null)

        // A missing feature reaches downstream as a null-config result rather than being skipped.
        downstream.emit(featureResult)
    }
}
