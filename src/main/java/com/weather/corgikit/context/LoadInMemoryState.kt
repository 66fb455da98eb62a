/*
 * Initializes the in-memory AppState through repository.inMemoryStateStoreDelegate between start
 * and done breadcrumbs, then reports the result at debug level under two tag sets before returning
 * it unchanged.
 */
package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.profiling.Profiler

internal suspend inline fun Profiler.Scope.loadInMemoryState(
    repository: MainAppStateRepository,
    appInfo: AppInfo,
    appStateRepo: MainAppStateRepository
): AppState {
    // A start breadcrumb lacking its done partner means initialize never returned.
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "inMemory:start")
    val inMemoryStateInitObj =
        repository.inMemoryStateStoreDelegate.initialize(appInfo, appStateRepo)
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "inMemory:done")

    val tags = LoggingMetaTags.applicationStates
    // The any check skips building the message when no adapter accepts debug for these tags; each
    // adapter is then rechecked so only accepting ones log.
    if (repository.logger.adapters.any {
            it.filter.d(
                "MainAppStateRepositoryV2",
                tags
            )
        }) {
        val message = "inMemoryStateStoreDelegate completed:$inMemoryStateInitObj"
        repository.logger.adapters.forEach {
            if (it.filter.d("MainAppStateRepositoryV2", tags)) {
                it.d("MainAppStateRepositoryV2", tags.distinct(), message)
            }
        }
    }

    val splashTags = LoggingMetaTags.splashScreenIssue

    // Same message under a separate tag set, so an adapter whose filter accepts both sets receives
    // it twice.
    if (repository.logger.adapters.any { it.filter.d("MainAppStateRepositoryV2", splashTags) }) {
        val message = "inMemoryStateStoreDelegate completed:$inMemoryStateInitObj"
        repository.logger.adapters.forEach {
            if (it.filter.d("MainAppStateRepositoryV2", splashTags)) {
                it.d("MainAppStateRepositoryV2", splashTags.distinct(), message)
            }
        }
    }

    return inMemoryStateInitObj
}
