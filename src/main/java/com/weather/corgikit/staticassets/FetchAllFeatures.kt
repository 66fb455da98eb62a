package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.SourcesFeature
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Sources are fetched concurrently, and results are flattened in sources order, not completion
 * order.
 */
internal suspend fun MainStaticAssetsRepository.fetchAllFeatures(sourcesConfig: SourcesFeature.Config, service: StaticAssetsService, staticAssetsPath: String) = coroutineScope {
    sourcesConfig.sources.map {
        async {
            fetchFeaturesFromRemote(service, staticAssetsPath, it)
        }
    }.awaitAll().flatten()
}
