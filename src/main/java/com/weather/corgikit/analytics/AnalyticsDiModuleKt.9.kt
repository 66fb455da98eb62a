/*
 * Supplies the analytics module's Koin definitions as private functions. Each takes the resolving
 * Scope, pulls every constructor argument from it with get, builds a concrete implementation and
 * returns it under its interface type. Each get fetches or creates its dependency before the outer
 * object is built, so the time reported for an object includes resolving any dependency not yet
 * made. After construction every function runs the same timing block against Logger.logcat's
 * adapters and then returns the object. Two stores are backed by FilePreference instances named in
 * this file rather than resolved from Koin.
 */
package com.weather.corgikit.analytics

import com.squareup.moshi.Moshi
import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService
import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService
import com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider
import com.weather.corgikit.analytics.analytics.service.HightouchAnalyticsService
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.conversion.AnalyticsConversionDataStore
import com.weather.corgikit.analytics.conversion.AnalyticsConversionListener
import com.weather.corgikit.analytics.conversion.MainAnalyticsConversionDataStore
import com.weather.corgikit.analytics.conversion.MainAnalyticsConversionListener
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsService
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.util.AlertSubscriptionsPrefetcher
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import com.weather.corgikit.analytics.util.AnalyticsContentSharedHandler
import com.weather.corgikit.analytics.util.AnalyticsQueuingHelper
import com.weather.corgikit.analytics.util.EngagementCallbackHandler
import com.weather.corgikit.analytics.util.ExposureTrackingHandler
import com.weather.corgikit.analytics.util.MainAnalyticsAppWidgetsHandler
import com.weather.corgikit.analytics.util.MainAnalyticsContentSharedHandler
import com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper
import com.weather.corgikit.analytics.util.MainEngagementCallbackHandler
import com.weather.corgikit.analytics.util.MainExposureTrackingHandler
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.services.Host
import com.weather.experiments.Experiments
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.DeferredValue
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.persistance.preferences.FilePreference
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory functions of the analytics Koin module that build handlers, queuing helpers
// and data stores, each one logging how long its creation took.
private fun provideDeferredValue(scope: Scope, params: ParametersHolder): DeferredValue<*> {
    // Wall-clock start in milliseconds. The logged figure is the difference at the moment the
    // message is built: a start of 1000 and a message built at 1012 logs took 12, which covers the
    // gets and the construction.
    val startTime: Long = System.currentTimeMillis()
    // Host is resolved first because it and the scope feed createDeferredBlock, whose result is
    // passed as the block the DeferredValue initializes with.
    val host: Host = scope.get()

    // Logger and CoroutineScope come from the same scope, so the DeferredValue shares whichever
    // instances the module binds to those types.
    val value: DeferredValue<*> = DeferredValue(
        scope.get<Logger>(),
        scope.get<CoroutineScope>(),
        initializeBlock = createDeferredBlock(host, scope)
    )
    // run makes Logger.logcat the receiver, so adapters here are that logger's adapters.
    Logger.logcat.run {
        // The any check means the thread name, elapsed time and message string are only computed
        // when at least one adapter's filter.d accepts the KoinDependency tag with these
        // dependencies. With no accepting adapter, nothing is built or logged.
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${DeferredValue::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            // Each adapter's filter is tested again, so only accepting adapters receive the
            // message; the result of the earlier any check is not kept.
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    // distinct drops repeated entries of dependencies before they reach the
                    // adapter, while the filter above sees the list unchanged.
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return value
}

/**
 * Resolves the DeferredValue bound under the amplitudeEngagementApiService qualifier, not an
 * unqualified binding. Koin throws if no definition matches that qualifier, and the timing block
 * is then never reached.
 */
private fun provideEngagementCallbackHandler(scope: Scope, params: ParametersHolder): EngagementCallbackHandler {
    val startTime: Long = System.currentTimeMillis()
    val handler = MainEngagementCallbackHandler(
        scope.get<DeferredValue<*>>(qualifier = KoinNamed.Deferred.amplitudeEngagementApiService),
        scope.get<CoroutineScope>(),
        scope.get<Logger>(),
        scope.get<NetworkRetrier>()
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${MainEngagementCallbackHandler::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}

/**
 * Calls get for all six analytics services, plus FeatureProvider, CoroutineScope and Logger, at
 * construction time. Every service therefore exists before the provider does, and the logged time
 * includes creating any service not made yet. provideAnalyticsQueuingHelper instead passes the
 * same services as lambdas.
 */
private fun provideDynamicAnalyticsServiceProvider(scope: Scope, params: ParametersHolder): DynamicAnalyticsServiceProvider {
    val startTime: Long = System.currentTimeMillis()
    val handler = DynamicAnalyticsServiceProvider(
        scope.get<MParticleAnalyticsService>(),
        scope.get<MarketingAnalyticsService>(),
        scope.get<AppsflyerAnalyticsService>(),
        scope.get<ComscoreAnalyticsService>(),
        scope.get<AmplitudeEngagementService>(),
        scope.get<HightouchAnalyticsService>(),
        scope.get<FeatureProvider<*>>(),
        scope.get<CoroutineScope>(),
        scope.get<Logger>()
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${DynamicAnalyticsServiceProvider::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}

/**
 * Same pattern as the engagement handler, but with the amplitudeExposureApiService qualifier. It
 * also needs Experiments and AnalyticsSessionDataStore, so those are resolved before this handler
 * is constructed.
 */
private fun provideExposureTrackingHandler(scope: Scope, params: ParametersHolder): ExposureTrackingHandler {
    val startTime: Long = System.currentTimeMillis()
    val handler = MainExposureTrackingHandler(
        scope.get<Experiments>(),
        scope.get<DeferredValue<*>>(qualifier = KoinNamed.Deferred.amplitudeExposureApiService),
        scope.get<CoroutineScope>(),
        scope.get<Logger>(),
        scope.get<AnalyticsSessionDataStore>(),
        scope.get<NetworkRetrier>()
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${MainExposureTrackingHandler::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}

private fun provideAnalyticsContentSharedHandler(scope: Scope, params: ParametersHolder): AnalyticsContentSharedHandler {
    val startTime: Long = System.currentTimeMillis()
    // Has no constructor arguments, so the logged time covers only this constructor and the timing
    // code itself.
    val handler = MainAnalyticsContentSharedHandler()
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsContentSharedHandler::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}

private fun provideAnalyticsAppWidgetsHandler(scope: Scope, params: ParametersHolder): AnalyticsAppWidgetsHandler {
    val startTime: Long = System.currentTimeMillis()
    // The FilePreference named last_app_widget_added is created here rather than through Koin, so
    // every call of this function makes a new FilePreference object. Moshi is the only argument
    // taken from the scope.
    val handler = MainAnalyticsAppWidgetsHandler(
        FilePreference("last_app_widget_added"),
        scope.get<Moshi>()
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsAppWidgetsHandler::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}

private fun provideAlertSubscriptionsPrefetcher(scope: Scope, params: ParametersHolder): AlertSubscriptionsPrefetcher {
    val startTime: Long = System.currentTimeMillis()
    // Only UpsxLib and Logger are taken from the scope; failure to resolve either throws before
    // any timing is logged.
    val handler = AlertSubscriptionsPrefetcher(
        scope.get<UpsxLib>(),
        scope.get<Logger>()
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${AlertSubscriptionsPrefetcher::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}

private fun provideAnalyticsQueuingHelper(scope: Scope, params: ParametersHolder): AnalyticsQueuingHelper {
    val startTime: Long = System.currentTimeMillis()
    // Each service is passed as a lambda that calls scope.get when invoked, so none is resolved
    // while the helper is built, and the logged time excludes them. Every invocation repeats the
    // lookup: it returns the shared instance for a single-style binding or a new one for a factory
    // binding. A missing definition fails at that call rather than here.
    val handler = MainAnalyticsQueuingHelper(
        scope.get<Logger>(),
        { scope.get<MParticleAnalyticsService>() },
        { scope.get<MarketingAnalyticsService>() },
        { scope.get<AppsflyerAnalyticsService>() },
        { scope.get<ComscoreAnalyticsService>() },
        { scope.get<AmplitudeEngagementService>() },
        { scope.get<HightouchAnalyticsService>() }
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsQueuingHelper::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}

private fun provideAnalyticsConversionDataStore(scope: Scope, params: ParametersHolder): AnalyticsConversionDataStore {
    val startTime: Long = System.currentTimeMillis()
    // Backed by a FilePreference named appsflyer that is built here rather than taken from Koin,
    // so each call of this function creates a new FilePreference over that name.
    val handler = MainAnalyticsConversionDataStore(
        FilePreference("appsflyer"),
        scope.get<Logger>()
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsConversionDataStore::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    // The object is returned only after every accepting adapter has been called. The time spent
    // logging is part of resolution, but it is not in the figure, because the elapsed value is
    // fixed when the message string is built.
    return handler
}

private fun provideAnalyticsConversionListener(scope: Scope, params: ParametersHolder): AnalyticsConversionListener {
    val startTime: Long = System.currentTimeMillis()
    // Asks the scope for AnalyticsConversionDataStore by its interface, so it receives whatever
    // definition the module binds to that type, creating it first if needed. That creation time
    // then also counts toward this listener's logged time.
    val handler = MainAnalyticsConversionListener(
        scope.get<AnalyticsConversionDataStore>(),
        scope.get<Logger>()
    )
    Logger.logcat.run {
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val message =
                "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsConversionListener::class.simpleName} ${""
                    .takeIf { it.isNotEmpty() }?.run { "()" }.orEmpty()} took ${System.currentTimeMillis() - startTime}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return handler
}
