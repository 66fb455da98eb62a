/*
 * Asks the repository to refresh the non-blocking features using the given service and
 * static-assets path, suspending until that call finishes.
 */
package com.weather.corgikit.staticassets

import kotlinx.coroutines.CoroutineScope

class RefreshNonBlockingFeaturesTask(
    private val repository: MainStaticAssetsRepository,
    private val service: StaticAssetsService,
    private val staticAssetsPath: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.refreshNonBlockingFeatures(service, staticAssetsPath)
    }
}
