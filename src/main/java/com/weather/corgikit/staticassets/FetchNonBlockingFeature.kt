package com.weather.corgikit.staticassets

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.Feature

/**
 * Fetches the non-blocking [featurePath] file with the repository's retrier and marks its features as fetched from remote.
 * Returns an empty list when the fetch or decoding fails.
 */
internal suspend fun MainStaticAssetsRepository.fetchNonBlockingFeature(
    service: StaticAssetsService,
    staticAssetsPath: String,
    featurePath: String
): List<Feature<out Feature.ConfigData>> {
    // Any failure, even after every retry, gives an empty list, so one bad file never fails the
    // whole batch.
    return try {

        val control = retrier.withRetry { fetchFeature(service, staticAssetsPath, featurePath) }.decodeFeatureControl()

        // onEach sets the flag on each feature and returns the same list.
        control.features.onEach { it.fetchedFromRemote = true }
    } catch (e: Exception) {
        logger.e("MainStaticAssetsRepository", LoggingMetaTags.staticAssets, e, message = { "Error fetching non-blocking features from $featurePath" })
        emptyList()
    }
}
