/*
 * Builds the repository's app state by starting seven state loaders concurrently in the given
 * scope and passing their Deferred handles to realAppStateBuilder, timed by the profiler. Only
 * after appState is assigned does it mark the app active, start internal updates and drop the
 * startup breadcrumb. Start and finish are logged under both application-state and splash-screen
 * tags.
 */
package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.profiling.Profiler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun MainAppStateRepository.initializeAppState(
    profiler: Profiler.Scope,
    scope: CoroutineScope,
    appInfo: AppInfo,
    appStateRepo: MainAppStateRepository
) {
    val tags = LoggingMetaTags.applicationStates
    logger.d("MainAppStateRepositoryV2", tags, { "initialize" })
    val splashTags = LoggingMetaTags.splashScreenIssue
    logger.d("MainAppStateRepositoryV2", splashTags, { "initialize" })
    // async starts each loader at once, so all seven run in parallel rather than one after
    // another.
    val inMemoryDeferred = scope.async { inMemoryState(appInfo, appStateRepo) }
    val persistedDeferred = scope.async { persistedState(appInfo, appStateRepo) }
    val locationDeferred = scope.async { locationState(appInfo, appStateRepo) }
    val privacyDeferred = scope.async { privacyState(appInfo, appStateRepo) }
    val mapSettingsDeferred = scope.async { mapSettingsState(appInfo, appStateRepo) }
    val upsxState = scope.async { upsxStateStoreState(appInfo, appStateRepo) }
    val subState = scope.async { subscriptionState(appInfo, appStateRepo) }
    appState = profiler.suspendMeasure(
        "createRealAppState",
        realAppStateBuilder(
            inMemoryDeferred, persistedDeferred, locationDeferred, privacyDeferred,
            mapSettingsDeferred, subState, upsxState
        )
    )
    // Set only after appState is assigned, so code observing appIsActive sees the built state.
    appIsActive.value = true

    startInternalUpdates()

    StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "init:done")

    logger.d("MainAppStateRepositoryV2", tags, { "finish appstate" })
    logger.d("MainAppStateRepositoryV2", splashTags, { "finish appstate" })
}
