/*
 * Builds the subscription part of application state during startup: the repository's subscription
 * store initializes itself from the app info and state repository, the work is timed under the
 * "subscriptionStateStore" profiler label, and the resulting state is returned.
 */
package com.weather.corgikit.context

import com.weather.corgikit.context.stores.SubscriptionState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker

/**
 * Initialize the `subscriptionState` field of application state
 */
internal suspend fun initializeSubscriptionState(repository: MainAppStateRepository, appInfo: AppInfo, appStateRepo: MainAppStateRepository): SubscriptionState =
    repository.profiler.suspendMeasure("subscriptionStateStore") {
        StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "subscription:start")
        val subscriptionState = repository.subscriptionStateStore.initialize(appInfo, appStateRepo)
        // The done breadcrumb is only dropped if initialize returns, so a thrown exception leaves
        // just the start breadcrumb behind.
        StartupBreadcrumbTracker.drop("MainAppStateRepositoryV2", "subscription:done")

        repository.logger.d("MainAppStateRepositoryV2", LoggingMetaTags.applicationStates) { "subscriptionState completed:$subscriptionState" }
        repository.logger.d("MainAppStateRepositoryV2", LoggingMetaTags.splashScreenIssue) { "subscriptionState completed:$subscriptionState" }

        return@suspendMeasure subscriptionState
    }
