/*
 * Times loadLocationState under the profiler label "locationStateStore" and passes its
 * LocationsState back to the caller.
 */
package com.weather.corgikit.context

import kotlinx.coroutines.CoroutineScope

private suspend inline fun CoroutineScope.measureLocationState(
    repository: MainAppStateRepository,
    appInfo: AppInfo,
    appStateRepo: MainAppStateRepository
): LocationsState {
    return repository.profiler.suspendMeasure("locationStateStore") {
        loadLocationState(repository, appInfo, appStateRepo)
    }
}
