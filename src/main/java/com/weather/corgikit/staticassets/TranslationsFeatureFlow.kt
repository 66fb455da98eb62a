/*
 * Exposes an untyped feature-map flow as a typed flow of the translations namespaces result.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.TranslationsNamespacesFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the [TranslationsNamespacesFeature] result taken from the [source] feature map flow.
 */
class TranslationsFeatureFlow(private val source: Flow<*>) :
    Flow<FeaturesRepository.FeatureResult<TranslationsNamespacesFeature, TranslationsNamespacesFeature.Config>> {
    override suspend fun collect(
        collector: FlowCollector<FeaturesRepository.FeatureResult<TranslationsNamespacesFeature, TranslationsNamespacesFeature.Config>>
    ) {
        // Each collect call collects the source again through a new TranslationsFeatureCollector,
        // so the source's emissions map one-to-one onto results.
        source.collect(TranslationsFeatureCollector(collector))
    }
}
