/*
 * Builds the analytics and identity objects that a Koin scope hands out. Each one has a Scope
 * extension that gets its inputs with get and wraps the build in a timing log. Every provider
 * records the wall-clock start, builds the object, and passes it through logDependencyTiming. That
 * function reports the elapsed milliseconds and returns the object unchanged. Several providers
 * share inputs such as UpsxLib and AppStateRepository, and the two PermissionLevelReader users
 * pick their instance by a named qualifier.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.node.AnalyticsNodeDataStore
import com.weather.corgikit.analytics.node.MainAnalyticsNodeDataStore
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAlertSubscriptionsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppStateUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsDemographicsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsLocationAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsLocationAuthorizationAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPrivacyUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPushAuthorizationUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRoutinesUserAttributesProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.identity.MainPrimaryUserIdProvider
import com.weather.corgikit.identity.MainTwcIdProvider
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.datetime.TimeProvider
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Logs how long a dependency took to create, to every adapter accepting the "KoinDependency" tag.
private inline fun <reified T : Any> logDependencyTiming(startTime: Long, instance: T): T {
    // Both values are read once, so the filter check and the send loop work from the same adapter
    // list and dependency list.
    val logcat = Logger.logcat
    val loadedDependencies = dependencies
    // The message is built only when at least one adapter's filter accepts the tag, so the thread
    // lookup and string formatting are skipped when no one listens.
    if (logcat.adapters.any { it.filter.d("KoinDependency", loadedDependencies) }) {
        val name = Thread.currentThread().name
        // This is the compile-time type argument T, not the runtime class of the instance.
        val simpleName = T::class.simpleName
        // The elapsed time has no unit suffix. For example, a start of 1000 and a current time of
        // 1042 give "took 42", meaning 42 milliseconds.
        val message = "[$name] - Dependency $simpleName  took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", loadedDependencies)) {
                // The filter was checked with the full list, but each adapter receives the list
                // with duplicates removed.
                adapter.d("KoinDependency", loadedDependencies.distinct(), message)
            }
        }
    }
    // The instance is returned untouched, so a provider can wrap its construction expression
    // without changing what Koin receives.
    return instance
}

/**
 * startTime is taken before the constructor arguments are evaluated. The reported time therefore
 * includes every get call below, including any nested dependencies they create.
 */
private fun Scope.provideTwcIdProvider(it: ParametersHolder): TwcIdProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        MainTwcIdProvider(
            get<UpsxLib>(),
            get<AnalyticsIdentifierProvider>(),
            get<FeatureFlagsRepository>(),
            get<TimeProvider>(),
            get<NetworkStateReader>(),
            get<NonFatalLogger>(),
            get<AppDispatchers>()
        )
    )
}

/**
 * This provider resolves TwcIdProvider from the same scope, so its timing covers that resolution
 * as well.
 */
private fun Scope.providePrimaryUserIdProvider(it: ParametersHolder): PrimaryUserIdProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        MainPrimaryUserIdProvider(
            get<FeatureProvider>(),
            get<TwcIdProvider>(),
            get<AnalyticsIdentifierProvider>(),
            get<Logger>()
        )
    )
}

/**
 * Only a Logger is needed, so this timing reflects construction with a single lookup.
 */
private fun Scope.provideAnalyticsNodeDataStore(it: ParametersHolder): AnalyticsNodeDataStore {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        MainAnalyticsNodeDataStore(
            get<Logger>()
        )
    )
}

/**
 * UpsxLib and MarketingPushNotificationHandler are also used by other providers here, so the first
 * provider resolved may carry their creation cost in its timing.
 */
private fun Scope.provideAlertSubscriptionsUserAttributesProvider(it: ParametersHolder): AnalyticsAlertSubscriptionsUserAttributesProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        AnalyticsAlertSubscriptionsUserAttributesProvider(
            get<UpsxLib>(),
            get<MarketingPushNotificationHandler>()
        )
    )
}

private fun Scope.provideRoutinesUserAttributesProvider(it: ParametersHolder): AnalyticsRoutinesUserAttributesProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        AnalyticsRoutinesUserAttributesProvider(
            get<RoutinesRepository>()
        )
    )
}

private fun Scope.providePrivacyUserAttributesProvider(it: ParametersHolder): AnalyticsPrivacyUserAttributesProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        AnalyticsPrivacyUserAttributesProvider(
            get<AppStateRepository>()
        )
    )
}

private fun Scope.providePushAuthorizationUserAttributesProvider(it: ParametersHolder): AnalyticsPushAuthorizationUserAttributesProvider {
    val startTime = System.currentTimeMillis()
    // The notification qualifier selects one of several PermissionLevelReader bindings. Without
    // it, Koin could not tell this reader apart from the location one.
    return logDependencyTiming(
        startTime,
        AnalyticsPushAuthorizationUserAttributesProvider(
            get<AppStateRepository>(),
            get<PermissionLevelReader>(KoinNamed.PermissionLevelReader.notification)
        )
    )
}

private fun Scope.provideLocationAuthorizationAttributesProvider(it: ParametersHolder): AnalyticsLocationAuthorizationAttributesProvider {
    // This uses the location qualifier, the counterpart of the notification reader used for push
    // authorization above.
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        AnalyticsLocationAuthorizationAttributesProvider(
            get<PermissionLevelReader>(KoinNamed.PermissionLevelReader.location)
        )
    )
}

private fun Scope.provideDemographicsUserAttributesProvider(it: ParametersHolder): AnalyticsDemographicsUserAttributesProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        AnalyticsDemographicsUserAttributesProvider(
            get<UpsxLib>()
        )
    )
}

private fun Scope.provideLocationAttributesProvider(it: ParametersHolder): AnalyticsLocationAttributesProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        AnalyticsLocationAttributesProvider(
            get<AppStateRepository>()
        )
    )
}

/**
 * This takes the same two inputs as the alert-subscriptions provider, except that
 * AppStateRepository stands in for UpsxLib.
 */
private fun Scope.provideAppStateUserAttributesProvider(it: ParametersHolder): AnalyticsAppStateUserAttributesProvider {
    val startTime = System.currentTimeMillis()
    return logDependencyTiming(
        startTime,
        AnalyticsAppStateUserAttributesProvider(
            get<AppStateRepository>(),
            get<MarketingPushNotificationHandler>()
        )
    )
}
