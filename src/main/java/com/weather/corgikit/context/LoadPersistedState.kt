package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker

/**
 * Loads the persisted app state through the persistent state store, measured by the profiler,
 * and logs the result for the application-state and splash-screen log tags.
 */
internal suspend fun MainAppStateRepository.loadPersistedState(appInfo: AppInfo, appStateRepo: MainAppStateRepository): AppPersistedState = profiler.suspendMeasure("appPersistentStateStore") {
    // If initialize throws, the done breadcrumb and both logs are skipped, leaving a lone start
    // breadcrumb for this store.
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "persisted:start")
    val persistedState = appPersistentStateStore.initialize(appInfo, appStateRepo)
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "persisted:done")
    logger.d("MainAppStateRepositoryV2", LoggingMetaTags.applicationStates) { "persistedState completed:$persistedState" }
    // The same message is logged under a second tag so it appears in either filtered log view.
    logger.d("MainAppStateRepositoryV2", LoggingMetaTags.splashScreenIssue) { "persistedState completed:$persistedState" }
    persistedState
}
