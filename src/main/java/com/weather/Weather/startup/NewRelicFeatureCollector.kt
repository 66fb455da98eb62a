/*
 * Adapts a collector of feature maps into one that forwards only the NewRelicFeature result to the
 * wrapped collector.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NewRelicFeature
import kotlinx.coroutines.flow.FlowCollector

internal class NewRelicFeatureCollector<T>(
    private val unsafeFlow: FlowCollector<FeaturesRepository.FeatureResult<NewRelicFeature, NewRelicFeature.Config>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An unchecked cast: a value that is not a Map throws ClassCastException here.
        value as Map<Class<*>, FeaturesRepository.FeatureResult<NewRelicFeature, NewRelicFeature.Config>>
        // A missing entry emits a default-constructed FeatureResult rather than null.
        unsafeFlow.emit(value[NewRelicFeature::class.java] ?: FeaturesRepository.FeatureResult())
    }
}
