/*
 * Times loadInMemoryState under the profiler label "inMemoryStateStoreDelegate" and returns its
 * AppState unchanged.
 */
package com.weather.corgikit.context

import kotlinx.coroutines.CoroutineScope

private suspend inline fun CoroutineScope.measureInMemoryState(
    repository: MainAppStateRepository,
    appInfo: AppInfo,
    appStateRepo: MainAppStateRepository
): AppState = repository.profiler.suspendMeasure("inMemoryStateStoreDelegate") {
    loadInMemoryState(repository, appInfo, appStateRepo)
}
