/*
 * For each map of feature results it receives, forwards only the
 * NewRelicTargetedUserLogCollectionFeature entry to the wrapped collector.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature
import kotlinx.coroutines.flow.FlowCollector

internal class NewRelicTargetedUserLogFeatureCollector<T>(
    private val unsafeFlow: FlowCollector<FeaturesRepository.FeatureResult<NewRelicTargetedUserLogCollectionFeature, NewRelicTargetedUserLogCollectionFeature.Config>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Map type is checked at runtime; the key and value generic types are erased.
        value as Map<Class<*>, FeaturesRepository.FeatureResult<NewRelicTargetedUserLogCollectionFeature, NewRelicTargetedUserLogCollectionFeature.Config>>
        // An absent key yields a FeatureResult built with its defaults, so downstream never
        // receives null.
        unsafeFlow.emit(
            value[NewRelicTargetedUserLogCollectionFeature::class.java]
                ?: FeaturesRepository.FeatureResult()
        )
    }
}
