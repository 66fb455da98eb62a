/*
 * Builds analytics objects for dependency injection. Each provider receives a Koin Scope, notes
 * the wall-clock start, and constructs one concrete class with every constructor argument fetched
 * through scope.get(). It then reports the elapsed milliseconds. Reporting goes through the
 * process-wide Logger.logcat adapter list and the collection returned by getDependencies(), both
 * read fresh on each call rather than cached. All providers are private top-level functions, so
 * only code in this file can call them, and each returns a newly constructed instance every time
 * it runs.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.observer.CurrentLocationChangeAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.DeviceLocationAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.FirstTimeLaunchAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.IsLoggedInUserAttributeChangesObserver
import com.weather.corgikit.analytics.analytics.observer.NotificationReceivedAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingArticleViewedEventsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingEventsAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.PrimaryIdPartnersSyncObserver
import com.weather.corgikit.analytics.analytics.observer.SubscriptionAnalyticsObserver
import com.weather.corgikit.analytics.context.MainModuleIndexDataStore
import com.weather.corgikit.analytics.context.ModuleIndexDataStore
import com.weather.corgikit.di.KoinNamed
import com.weather.util.koin.getDependencies
import com.weather.util.logging.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin providers for the module index store and the location, login,
// subscription, notification and pending-event observers, each logging
// how long its creation took.

private fun provideModuleIndexDataStore(
    scope: Scope,
    parameters: ParametersHolder
): ModuleIndexDataStore {
    // The start is taken before the constructor call, so the measured time covers resolving each
    // constructor argument from the scope as well as the constructor body.
    val startTime = System.currentTimeMillis()
    // The declared return type is the ModuleIndexDataStore interface, so callers see only that
    // type while the log message names the concrete MainModuleIndexDataStore.
    val instance = MainModuleIndexDataStore(
        logger = scope.get()
    )
    val logcat = Logger.logcat
    // The same dependencies value goes to every filter check and every adapter call below, so all
    // adapters judge one consistent input.
    val dependencies = getDependencies()
    // The message is only built when some adapter accepts the "KoinDependency" tag.
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        // The thread name prefixes the message so that timings from providers run on different
        // threads can be told apart.
        val threadName = Thread.currentThread().name
        val additionalLogs = ""
        val instanceName = MainModuleIndexDataStore::class.simpleName
        // Elapsed time is read only here, after the adapter check, so it includes the cost of that
        // check. With a start of 1000 and a read at 1012, the message ends in "took 12", in
        // milliseconds.
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            // Each adapter's filter is asked again because the any() above only proves that at
            // least one adapter accepts; this loop sends the message solely to the ones that do.
            if (adapter.filter.d("KoinDependency", dependencies)) {
                // Adapters receive a de-duplicated copy of the dependencies made by distinct(),
                // while the filters were given the original collection.
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    // If the constructor or a scope.get() call throws, control never reaches the logging, so a
    // failed creation leaves no timing message and the exception goes to the caller.
    return instance
}

/**
 * Unlike the module index store provider, this provider and the ones after it declare their
 * concrete observer class as the return type.
 */
private fun provideDeviceLocationObserver(
    scope: Scope,
    parameters: ParametersHolder
): DeviceLocationAnalyticsObserver {
    val startTime = System.currentTimeMillis()
    val instance = DeviceLocationAnalyticsObserver(
        appStateRepository = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = if ("".isNotEmpty()) "()" else ""
        val instanceName = DeviceLocationAnalyticsObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun provideCurrentLocationChangeObserver(
    scope: Scope,
    parameters: ParametersHolder
): CurrentLocationChangeAnalyticsObserver {
    val startTime = System.currentTimeMillis()
    val instance = CurrentLocationChangeAnalyticsObserver(
        permissionLevelReader = scope.get(qualifier = KoinNamed.PermissionLevelReader.location),
        appStateRepository = scope.get(),
        logger = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = if ("".isNotEmpty()) "()" else ""
        val instanceName = CurrentLocationChangeAnalyticsObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun provideFirstTimeLaunchObserver(
    scope: Scope,
    parameters: ParametersHolder
): FirstTimeLaunchAnalyticsObserver {
    val startTime = System.currentTimeMillis()
    // Both arguments are resolved by type alone, so each needs an unqualified binding of its type
    // in the scope, or scope.get() fails before the observer exists.
    val instance = FirstTimeLaunchAnalyticsObserver(
        appStateRepository = scope.get(),
        appsflyerLogger = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = if ("".isNotEmpty()) "()" else ""
        val instanceName = FirstTimeLaunchAnalyticsObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun provideIsLoggedInUserAttributeChangesObserver(
    scope: Scope,
    parameters: ParametersHolder
): IsLoggedInUserAttributeChangesObserver {
    val startTime = System.currentTimeMillis()
    // The five arguments are resolved one after another in the order written, and any objects Koin
    // builds to satisfy them fall inside the measured time.
    val instance = IsLoggedInUserAttributeChangesObserver(
        appStateRepository = scope.get(),
        upsx = scope.get(),
        mParticleLogger = scope.get(),
        analyticsIsLoggedInUserAttributeChangeHandler = scope.get(),
        featureProvider = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = if ("".isNotEmpty()) "()" else ""
        val instanceName = IsLoggedInUserAttributeChangesObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun providePrimaryIdPartnersSyncObserver(
    scope: Scope,
    parameters: ParametersHolder
): PrimaryIdPartnersSyncObserver {
    val startTime = System.currentTimeMillis()
    // For this provider, a run on a thread named main that took 7 ms produces a message starting
    // with "[main] - Dependency PrimaryIdPartnersSyncObserver" and ending with "took 7".
    val instance = PrimaryIdPartnersSyncObserver(
        primaryUserIdProvider = scope.get(),
        analyticsPartnerRepository = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = if ("".isNotEmpty()) "()" else ""
        val instanceName = PrimaryIdPartnersSyncObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun provideSubscriptionObserver(
    scope: Scope,
    parameters: ParametersHolder
): SubscriptionAnalyticsObserver {
    val startTime = System.currentTimeMillis()
    // All five lookups finish before the constructor runs, so a failure in any one of them aborts
    // the provider and no observer is returned.
    val instance = SubscriptionAnalyticsObserver(
        upsx = scope.get(),
        appsflyerAnalyticsLogger = scope.get(),
        purchasesLib = scope.get(),
        marketingAnalyticsLogger = scope.get(),
        logger = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = if ("".isNotEmpty()) "()" else ""
        val instanceName = SubscriptionAnalyticsObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun provideNotificationReceivedObserver(
    scope: Scope,
    parameters: ParametersHolder
): NotificationReceivedAnalyticsObserver {
    val startTime = System.currentTimeMillis()
    val instance = NotificationReceivedAnalyticsObserver(
        analyticsNotificationReceivedHandler =
            scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = ""
        // simpleName comes from Kotlin reflection and is nullable; for a named class like this one
        // it yields the class name without its package.
        val instanceName =
            NotificationReceivedAnalyticsObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun providePendingEventsObserver(
    scope: Scope,
    parameters: ParametersHolder
): PendingEventsAnalyticsObserver {
    val startTime = System.currentTimeMillis()
    // This observer and the one built in the next provider both take a persistenceHandler by type;
    // whether they share one object depends on how that binding is declared, not on this code.
    val instance = PendingEventsAnalyticsObserver(
        persistenceHandler = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = ""
        val instanceName =
            PendingEventsAnalyticsObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    return instance
}

private fun providePendingArticleViewedEventsObserver(
    scope: Scope,
    parameters: ParametersHolder
): PendingArticleViewedEventsObserver {
    val startTime = System.currentTimeMillis()
    val instance = PendingArticleViewedEventsObserver(
        persistenceHandler = scope.get()
    )
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val threadName = Thread.currentThread().name
        val additionalLogs = ""
        val instanceName =
            PendingArticleViewedEventsObserver::class.simpleName
        val msg = "[$threadName] - Dependency $instanceName $additionalLogs took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), msg)
            }
        }
    }
    // The instance is returned whether or not any adapter accepted the tag, so logging
    // configuration never changes what the caller receives.
    return instance
}
