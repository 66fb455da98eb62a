package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.MapSettings
import com.weather.util.coroutines.StartupBreadcrumbTracker

/**
 * Loads the map settings through the map settings store, measured by the profiler,
 * and logs the result for the application-state and splash-screen log tags.
 */
internal suspend fun MainAppStateRepository.loadMapSettingsState(appInfo: AppInfo, appStateRepo: MainAppStateRepository): MapSettings = profiler.suspendMeasure("radarSettingsStateStore") {
    // The start and done breadcrumbs wrap only the initialize call, so a start with no matching
    // done points to this store stalling or throwing.
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "mapSettings:start")
    val mapSettingsState = mapSettingsStateStore.initialize(appInfo, appStateRepo)
    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "mapSettings:done")
    logger.d("MainAppStateRepositoryV2", LoggingMetaTags.applicationStates) { "mapSettingsState completed:$mapSettingsState" }
    logger.d("MainAppStateRepositoryV2", LoggingMetaTags.splashScreenIssue) { "mapSettingsState completed:$mapSettingsState" }
    // The block's last value is what suspendMeasure hands back, which becomes this function's
    // MapSettings result.
    mapSettingsState
}
