/*
 * Asks the repository to refresh features through the given service and static-assets path,
 * suspending until that call returns.
 */
package com.weather.corgikit.staticassets

import kotlinx.coroutines.CoroutineScope

class RefreshFeaturesTask(
    private val repository: MainStaticAssetsRepository,
    private val service: StaticAssetsService,
    private val staticAssetsPath: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.refreshFeatures(service, staticAssetsPath)
    }
}
