/*
 * Downloads and decodes one feature file with retries and marks every decoded feature as fetched
 * remotely; any exception is logged and replaced by an empty list.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.Feature

internal suspend fun MainStaticAssetsRepository.fetchFeaturesFromRemote(service: StaticAssetsService, staticAssetsPath: String, feature: String) = try {
    retrier.withRetry {
        fetchFeature(service, staticAssetsPath, feature)
    }.decodeFeatureControl().features.onEach { it.fetchedFromRemote = true }
} catch (error: Exception) {
    val staticAssets = LoggingMetaTags.staticAssets
    // The message string is built only when at least one adapter accepts error logging for this
    // tag.
    if (logger.adapters.any { it.filter.e("MainStaticAssetsRepository", staticAssets) }) {
        val message = "Error fetching features from $feature"
        for (adapter in logger.adapters) {
            if (adapter.filter.e("MainStaticAssetsRepository", staticAssets)) {
                adapter.e("MainStaticAssetsRepository", staticAssets.distinct(), error, message)
            }
        }
    }
    emptyList<Feature<Feature.ConfigData>>()
}
