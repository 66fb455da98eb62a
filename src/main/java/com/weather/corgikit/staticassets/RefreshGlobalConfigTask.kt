/*
 * Asks the repository to refresh the global config using the given service and static-assets path,
 * suspending until that call finishes.
 */
package com.weather.corgikit.staticassets

import kotlinx.coroutines.CoroutineScope

class RefreshGlobalConfigTask(
    private val repository: MainStaticAssetsRepository,
    private val service: StaticAssetsService,
    private val staticAssetsPath: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.refreshGlobalConfig(service, staticAssetsPath)
    }
}
