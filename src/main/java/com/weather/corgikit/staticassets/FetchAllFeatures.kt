/*
 * Fetches the feature files for every configured path concurrently and joins the per-path lists
 * into one list.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.SourcesFeature
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope waits for every async child; fetchFeaturesFromRemote returns an empty list on
 * exceptions, so a failing path normally adds nothing rather than aborting the others.
 */
internal suspend fun MainStaticAssetsRepository.fetchAllFeatures(sourcesConfig: SourcesFeature.Config, service: StaticAssetsService, staticAssetsPath: String) = coroutineScope {
    sourcesConfig.sources.map {
        async {
            fetchFeaturesFromRemote(service, staticAssetsPath, it)
        }
    }.awaitAll().flatten()
}

/**
 * Fetches every non-blocking feature file concurrently and flattens the results into one list.
 */
internal suspend fun MainStaticAssetsRepository.fetchAllNonBlockingFeatures(
    sourcesConfig: SourcesFeature.Config,
    service: StaticAssetsService,
    staticAssetsPath: String
): List<Feature<out Feature.ConfigData>> = coroutineScope {
    // awaitAll returns results in the order of nonBlocking, not in completion order.
    sourcesConfig.nonBlocking.map { featurePath ->
        async { fetchNonBlockingFeature(service, staticAssetsPath, featurePath) }
    }.awaitAll().flatten()
}
