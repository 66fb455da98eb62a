/*
 * Narrows each emitted feature map to the result for TranslationsNamespacesFeature and forwards it
 * to the wrapped collector. When the map has no such entry, it sends an unloaded result with null
 * feature and config, so downstream sees one value per upstream emission.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.TranslationsNamespacesFeature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Picks the [TranslationsNamespacesFeature] result out of each emitted feature map, or an empty result when it is missing.
 */
class TranslationsFeatureCollector<T>(
    private val collector: FlowCollector<FeaturesRepository.FeatureResult<TranslationsNamespacesFeature, TranslationsNamespacesFeature.Config>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Map type is checked at runtime, so a value that is not a map throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val featureResults = value as Map<Class<*>, FeaturesRepository.FeatureResult<TranslationsNamespacesFeature, TranslationsNamespacesFeature.Config>>

        val featureResult = featureResults[TranslationsNamespacesFeature::class.java]
            ?: FeaturesRepository.FeatureResult<TranslationsNamespacesFeature, TranslationsNamespacesFeature.Config>(
                feature = null,
                isLoaded = false,
                config = null
            )

        collector.emit(featureResult)
    }
}
