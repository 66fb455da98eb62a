/*
 * Narrows each emitted map of features to its Loki feature result and passes that result on to the
 * wrapped downstream collector.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.LokiFeature
import kotlinx.coroutines.flow.FlowCollector

private class LokiFeatureEmitter<T>(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<*, *>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a map, and any other type throws ClassCastException here.
        val featureMap = value as Map<*, *>
        // an absent Loki feature is emitted as an empty result
        val result = featureMap[LokiFeature::class.java] as FeaturesRepository.FeatureResult<*, *>?
            ?: FeaturesRepository.FeatureResult<Any, Any>(null, isEnabled = false, config = null)
        collector.emit(result)
    }
}
