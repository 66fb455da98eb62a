/*
 * Forwards the service and base path unchanged to refreshSources.
 */
package com.weather.corgikit.staticassets

internal suspend fun MainStaticAssetsRepository.refreshSourcesFromRemote(staticAssetsService: StaticAssetsService, staticAssetsPath: String) {
    refreshSources(staticAssetsService, staticAssetsPath)
}
