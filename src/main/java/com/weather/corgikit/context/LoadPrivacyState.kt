package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker

/**
 * Loads the privacy state through the privacy state store, measured by the profiler,
 * and logs the result for the application-state and splash-screen log tags.
 */
internal suspend fun MainAppStateRepository.loadPrivacyState(appInfo: AppInfo, appStateRepo: MainAppStateRepository): PrivacyState = profiler.suspendMeasure("privacyStateStore") {
    // These breadcrumbs share one tag with the map settings and persisted-state loaders, so
    // startup traces read as a single sequence.
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "privacy:start")
    val state = privacyStateStore.initialize(appInfo, appStateRepo)
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "privacy:done")
    logger.d("MainAppStateRepositoryV2", LoggingMetaTags.applicationStates) { "privacyState completed:$state" }
    // Repeated under the splash-screen tag so that view sees it without the application-states
    // filter.
    logger.d("MainAppStateRepositoryV2", LoggingMetaTags.splashScreenIssue) { "privacyState completed:$state" }
    state
}
