/*
 * Runs repository.locationStateStore.initialize between location start and done breadcrumbs, then
 * logs the resulting LocationsState at debug level under the application-states and
 * splash-screen-issue tag sets and returns it.
 */
package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.profiling.Profiler

internal suspend inline fun Profiler.Scope.loadLocationState(
    repository: MainAppStateRepository,
    appInfo: AppInfo,
    appStateRepo: MainAppStateRepository
): LocationsState {
    // The breadcrumbs bracket only the initialize call, so a missing done marks a location load
    // that never returned.
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "location:start")
    val locationState = repository.locationStateStore
        .initialize(appInfo, appStateRepo)
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "location:done")

    val tags = LoggingMetaTags.applicationStates
    // Filters are consulted twice: once to decide whether to build the string at all, then per
    // adapter to pick which ones receive it.
    if (repository.logger.adapters.any {
            it.filter.d(
                "MainAppStateRepositoryV2",
                tags
            )
        }) {
        val message = "locationState completed:$locationState"
        repository.logger.adapters.forEach {
            if (it.filter.d("MainAppStateRepositoryV2", tags)) {
                // distinct() drops repeated tags before they reach the adapter.
                it.d("MainAppStateRepositoryV2", tags.distinct(), message)
            }
        }
    }

    val splashTags = LoggingMetaTags.splashScreenIssue

    if (repository.logger.adapters.any { it.filter.d("MainAppStateRepositoryV2", splashTags) }) {
        val message = "locationState completed:$locationState"
        repository.logger.adapters.forEach {
            if (it.filter.d("MainAppStateRepositoryV2", splashTags)) {
                it.d("MainAppStateRepositoryV2", splashTags.distinct(), message)
            }
        }
    }

    return locationState
}
