/*
 * Takes each pair of calculated features and context filter, logs the features at debug level,
 * then stores the filter and emits two lookup maps on the repository.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

private class FeaturesCollector(private val repository: FeaturesRepository) : FlowCollector<Pair<FeaturesRepository.CalculatedFeatures, FeaturesRepository.FeatureContextFilter>> {
    override suspend fun emit(calculatedFeatures: Pair<FeaturesRepository.CalculatedFeatures, FeaturesRepository.FeatureContextFilter>) {
        val logger = repository.logger
        val tags = LoggingMetaTags.features
        // Only build the message when at least one adapter accepts this tag set
        if (logger.adapters.any { it.filter.d("FeaturesRepository", tags) }) {
            // The message is built once and shared by every adapter that passes the filter check.
            val message = "calculated features=${calculatedFeatures.first}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("FeaturesRepository", tags)) {
                    adapter.d("FeaturesRepository", tags.distinct(), message)
                }
            }
        }
        val (features, filter) = calculatedFeatures
        // The filter is updated before either map is emitted.
        repository._featureContextFilter.value = filter
        // Keys are each feature's runtime class, a null feature gives a null key, and when keys
        // repeat the last entry wins.
        repository.features.emit(features.features.associateBy {
            it.feature?.javaClass
        })
        repository.baseFeatures.emit(features.baseFeatures.associateBy {
            it.featureSubType
        })
    }
}
