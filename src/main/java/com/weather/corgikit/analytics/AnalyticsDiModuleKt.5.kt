/*
 * Builds the analytics objects for dependency injection: seven observers and the analytics context
 * repository, each made by a Koin definition lambda that resolves its collaborators from the
 * receiving Scope. Every lambda follows the same order. It reads the start time, resolves
 * dependencies and constructs the instance, then sends a timing message to each Logger.logcat
 * adapter that accepts the "KoinDependency" tag, and finally returns the instance. The measured
 * time includes dependency resolution, since start is read before any get call. The
 * ParametersHolder argument is never read, so none of these factories uses call-site parameters.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.analytics.observer.AlertSubscriptionChangedAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ApplicationLifeCycleAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.LocationPermissionChangeAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.NotificationPermissionChangeAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingAppCrashEventsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingArticleViewsObserver
import com.weather.corgikit.analytics.analytics.observer.UserAttributesAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.UserChangesAnalyticsObserver
import com.weather.corgikit.analytics.analytics.serializer.AdSlotAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsNodeAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.DateISO8601AnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.IabDataAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.NodeIdAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.service.HightouchLogger
import com.weather.corgikit.analytics.context.AnalyticsContextDataStore
import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.context.MainAnalyticsContextRepository
import com.weather.corgikit.analytics.context.ModuleIndexDataStore
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesRepository
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.analytics.util.AppCrashPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleViewTracker
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.sdui.viewdata.IabData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.datetime.DateISO8601
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves UpsxLib, Logger and the PermissionLevelReader registered under the notification
 * qualifier, then passes them by position as reader, upsxLib, logger, so this order must match the
 * constructor's parameter order. The FilePreference is named "notificationPermissionLastStatus".
 */
private val analyticsDiModuleAlertSubscriptionChangedAnalyticsObserverFun:
    Scope.(ParametersHolder) -> AlertSubscriptionChangedAnalyticsObserver =
        {
            val start = System.currentTimeMillis()
            val upsxLib = get<UpsxLib>()
            val logger = get<Logger>()
            val permissionLevelReader = get<PermissionLevelReader>(KoinNamed.PermissionLevelReader.notification)
            val instance =                 AlertSubscriptionChangedAnalyticsObserver(
                permissionLevelReader,
                upsxLib,
                logger,
                FilePreference("notificationPermissionLastStatus"),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // The message is built only after any() has found at least one accepting adapter,
                // so no string work happens when nobody listens. For example, on thread "main"
                // with 12 ms elapsed it reads "[main] - Dependency
                // AlertSubscriptionChangedAnalyticsObserver  took 12".
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    append("${AlertSubscriptionChangedAnalyticsObserver::class.simpleName}")
                    append(" ")
                    // "".isEmpty() is always true, so this appends nothing and the "()" branch
                    // never runs, which leaves two spaces before "took".
                    append(if ("".isEmpty()) "" else "()")
                    append(" took ")
                    // Elapsed wall-clock milliseconds since start, appended as a bare number with
                    // no unit.
                    append(System.currentTimeMillis() - start)
                }
                // The filter is checked again for each adapter, so an adapter that rejects the tag
                // gets nothing even when another adapter accepted it.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // distinct() drops repeated names from dependencies before they are handed
                        // over; every accepting adapter receives the same message text.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * Exposes MainAnalyticsContextRepository under the AnalyticsContextRepository type. getAll
 * collects every AnalyticsContextProvider definition Koin can find, and yields an empty list when
 * none is registered. The serializer map is keyed by the wrapped value's class, and the cast
 * widens every serializer to AnalyticsSerializer<Any> so that the five differently typed
 * serializers fit in one map. Because that cast is unchecked, each key must be exactly the type
 * its serializer handles, since nothing here verifies the pairing.
 */
private val analyticsDiModuleAnalyticsContextRepositoryFun:
    Scope.(ParametersHolder) -> AnalyticsContextRepository =
        {
            val start = System.currentTimeMillis()
            val instance =                 MainAnalyticsContextRepository(
                analyticsContextDataStore = get<AnalyticsContextDataStore>(),
                moduleIndexDataStore = get<ModuleIndexDataStore>(),
                analyticsContextProviders = getAll<AnalyticsContextProvider>(),
                wrappedValueSerializers = mapOf(
                    AdSlot::class to get<AdSlotAnalyticsSerializer>(),
                    DateISO8601::class to get<DateISO8601AnalyticsSerializer>(),
                    IabData::class to get<IabDataAnalyticsSerializer>(),
                    ViewDataProvider.NodeId::class to get<NodeIdAnalyticsSerializer>(),
                    AnalyticsNode::class to get<AnalyticsNodeAnalyticsSerializer>(),
                ) as Map<KClass<*>, AnalyticsSerializer<Any>>,
                logger = get<Logger>(),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // The timing includes resolving both data stores, every provider and all five
                // serializers.
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    // Names the concrete MainAnalyticsContextRepository class, not the
                    // AnalyticsContextRepository interface this lambda is typed as.
                    append("${MainAnalyticsContextRepository::class.simpleName}")
                    append(" ")
                    // Always appends nothing, because the empty literal is always empty.
                    append(if ("".isEmpty()) "" else "()")
                    append(" took ")
                    // Milliseconds since start, appended with no unit.
                    append(System.currentTimeMillis() - start)
                }
                // Only adapters whose filter accepts "KoinDependency" with these names receive the
                // message.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // Repeated names are removed before the adapter call.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * Needs only an ApplicationLifeCycleFlow, which is resolved inside the constructor call and
 * therefore after start is read.
 */
private val analyticsDiModuleApplicationLifeCycleAnalyticsObserverFun:
    Scope.(ParametersHolder) -> ApplicationLifeCycleAnalyticsObserver =
        {
            val start = System.currentTimeMillis()
            val instance =                 ApplicationLifeCycleAnalyticsObserver(
                applicationLifeCycleFlow = get<ApplicationLifeCycleFlow>(),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // Built only when at least one adapter accepts the tag.
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    append("${ApplicationLifeCycleAnalyticsObserver::class.simpleName}")
                    append(" ")
                    // Appends nothing, so the message has two spaces between the class name and
                    // "took", as in the lambdas that use the isEmpty check.
                    append("")
                    append(" took ")
                    // Elapsed milliseconds since start.
                    append(System.currentTimeMillis() - start)
                }
                // Adapters are filtered again one by one before delivery.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // The adapter gets the de-duplicated names and the shared message.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * The location qualifier selects a different PermissionLevelReader from the one used by both
 * notification observers. The arguments are positional in the order reader, logger, preference,
 * and the FilePreference is named "locationPermissionLastStatus".
 */
private val analyticsDiModuleLocationPermissionChangeAnalyticsObserverFun:
    Scope.(ParametersHolder) -> LocationPermissionChangeAnalyticsObserver =
        {
            val start = System.currentTimeMillis()
            val logger = get<Logger>()
            val permissionLevelReader = get<PermissionLevelReader>(KoinNamed.PermissionLevelReader.location)
            val instance =                 LocationPermissionChangeAnalyticsObserver(
                permissionLevelReader,
                logger,
                FilePreference("locationPermissionLastStatus"),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // The string is skipped entirely when no adapter accepts the tag.
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    // Uses the simple class name only, without the package.
                    append("${LocationPermissionChangeAnalyticsObserver::class.simpleName}")
                    append(" ")
                    // Adds nothing, since the tested literal is always empty.
                    append(if ("".isEmpty()) "" else "()")
                    append(" took ")
                    // Elapsed milliseconds, appended with no unit.
                    append(System.currentTimeMillis() - start)
                }
                // Every adapter is tested again, so only accepting ones log.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // distinct() removes duplicate dependency names first.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * Resolves the same notification-qualified PermissionLevelReader as the alert-subscription
 * observer. Its preference name "notificationsPermissionLastStatus" differs from that observer's
 * "notificationPermissionLastStatus" by one letter, so the two are given different names. The
 * arguments are positional in the order reader, logger, preference.
 */
private val analyticsDiModuleNotificationPermissionChangeAnalyticsObserverFun:
    Scope.(ParametersHolder) -> NotificationPermissionChangeAnalyticsObserver =
        {
            val start = System.currentTimeMillis()
            val logger = get<Logger>()
            val permissionLevelReader = get<PermissionLevelReader>(KoinNamed.PermissionLevelReader.notification)
            val instance =                 NotificationPermissionChangeAnalyticsObserver(
                permissionLevelReader,
                logger,
                FilePreference("notificationsPermissionLastStatus"),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // Built once and shared by all accepting adapters.
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    append("${NotificationPermissionChangeAnalyticsObserver::class.simpleName}")
                    append(" ")
                    // The condition is always true, so nothing is appended.
                    append(if ("".isEmpty()) "" else "()")
                    append(" took ")
                    // The elapsed time covers resolving the Logger and the reader.
                    append(System.currentTimeMillis() - start)
                }
                // The per-adapter filter check decides delivery.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // Names are de-duplicated before being passed.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * The logger argument receives the dedicated logger type resolved here, not the general Logger
 * that the other observers get.
 */
private val analyticsDiModulePendingArticleViewsObserverFun:
    Scope.(ParametersHolder) -> PendingArticleViewsObserver =
        {
            val start = System.currentTimeMillis()
            val instance =                 PendingArticleViewsObserver(
                articleViewTracker = get<ArticleViewTracker>(),
                logger = get<HightouchLogger>(),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // No message is built unless some adapter accepts the tag.
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    append("${PendingArticleViewsObserver::class.simpleName}")
                    append(" ")
                    // Appends nothing, which yields the double space before "took".
                    append("")
                    append(" took ")
                    // Elapsed milliseconds since start.
                    append(System.currentTimeMillis() - start)
                }
                // Adapters that reject the tag are skipped.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // Receives the de-duplicated dependency names.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * Needs only the AppCrashPersistenceHandler, passed by name.
 */
private val analyticsDiModulePendingAppCrashEventsObserverFun:
    Scope.(ParametersHolder) -> PendingAppCrashEventsObserver =
        {
            val start = System.currentTimeMillis()
            val instance =                 PendingAppCrashEventsObserver(
                appCrashPersistenceHandler = get<AppCrashPersistenceHandler>(),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // Only runs when at least one adapter accepts the "KoinDependency" tag. For
                // example, on thread "main" after 3 ms it produces "[main] - Dependency
                // PendingAppCrashEventsObserver  took 3".
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    append("${PendingAppCrashEventsObserver::class.simpleName}")
                    append(" ")
                    // Empty append, with no effect on the text.
                    append("")
                    append(" took ")
                    // Elapsed milliseconds, appended with no unit.
                    append(System.currentTimeMillis() - start)
                }
                // The filter is re-evaluated for each adapter.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // The message is delivered with the distinct names.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * Built from the AnalyticsUserAttributesRepository alone, passed by name.
 */
private val analyticsDiModuleUserAttributesAnalyticsObserverFun:
    Scope.(ParametersHolder) -> UserAttributesAnalyticsObserver =
        {
            val start = System.currentTimeMillis()
            val instance =                 UserAttributesAnalyticsObserver(
                analyticsUserAttributesRepository = get<AnalyticsUserAttributesRepository>(),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // Skipped when no adapter accepts the tag.
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    append("${UserAttributesAnalyticsObserver::class.simpleName}")
                    append(" ")
                    // Adds nothing to the message.
                    append("")
                    append(" took ")
                    // Elapsed milliseconds since start.
                    append(System.currentTimeMillis() - start)
                }
                // Only accepting adapters get the message.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // Duplicate names are removed before the call.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }

/**
 * Both arguments are passed by name, so their order here does not have to follow the constructor.
 * The timing covers resolving UpsxLib and the change handler.
 */
private val analyticsDiModuleUserChangesAnalyticsObserverFun:
    Scope.(ParametersHolder) -> UserChangesAnalyticsObserver =
        {
            val start = System.currentTimeMillis()
            val instance =                 UserChangesAnalyticsObserver(
                upsxLib = get<UpsxLib>(),
                analyticsIsLoggedInUserAttributeChangeHandler = get<AnalyticsIsLoggedInUserAttributeChangeHandler>(),
            )
            // Report the creation time to adapters that accept the "KoinDependency" tag
            val logcat = Logger.logcat
            val dependencyNames = dependencies
            if (logcat.adapters.any { adapter -> adapter.filter.d("KoinDependency", dependencyNames) }) {
                // Built only after an accepting adapter is found.
                val message = buildString {
                    append("[")
                    append(Thread.currentThread().name)
                    append("] - Dependency ")
                    append("${UserChangesAnalyticsObserver::class.simpleName}")
                    append(" ")
                    // Always appends nothing, since the empty literal is always empty.
                    append(if ("".isEmpty()) "" else "()")
                    append(" took ")
                    // Elapsed milliseconds, appended with no unit.
                    append(System.currentTimeMillis() - start)
                }
                // Adapters are checked again one by one.
                logcat.adapters.forEach { adapter ->
                    if (adapter.filter.d("KoinDependency", dependencyNames)) {
                        // The last delivery step; the lambda then returns the instance whether or
                        // not any adapter logged.
                        adapter.d("KoinDependency", dependencyNames.distinct(), message)
                    }
                }
            }
            instance
        }
