/*
 * Builds the persisted UPSX part of application state during startup by having the repository's
 * UPSX store initialize itself, timing that under the "upsxStateStore" profiler label and
 * bracketing it with start and done breadcrumbs.
 */
package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker

/**
 * Initialize the persisted UPSX state of application state
 */
internal suspend fun initializeUpsxStateStoreState(repository: MainAppStateRepository, appInfo: AppInfo, appStateRepo: MainAppStateRepository): UpsxPersistedState =
    repository.profiler.suspendMeasure("upsxStateStore") {
        StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "upsx:start")
        val upsxState = repository.upsxStateStore.initialize(appInfo, appStateRepo)
        StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "upsx:done")

        // The same completion message, including the state's string form, is logged once under
        // each of two meta tags.
        repository.logger.d("MainAppStateRepositoryV2", LoggingMetaTags.applicationStates) { "upsxStateStore completed:$upsxState" }
        repository.logger.d("MainAppStateRepositoryV2", LoggingMetaTags.splashScreenIssue) { "upsxStateStore completed:$upsxState" }
        return@suspendMeasure upsxState
    }
