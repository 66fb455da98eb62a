/*
 * Supplies Koin provider functions that build the analytics handlers, the partners repository, the
 * Amplitude modifier hook, the alert source provider, the experiments handler and a deferred host
 * value. Each provider takes the Koin scope and parameters, pulls its collaborators from the scope
 * with get(), and builds the concrete implementation inside logDependencyCreation. That wrapper
 * times the construction, including every nested scope resolution, and reports it to the logcat
 * adapters. Callers get back the interface type, while the timing log names the concrete class.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.compose.MainAmplitudeModifierHookHandler
import com.weather.corgikit.analytics.partners.AnalyticsPartnersRepository
import com.weather.corgikit.analytics.partners.MainAnalyticsPartnersRepository
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler
import com.weather.corgikit.analytics.util.AnalyticsExperimentsHandler
import com.weather.corgikit.analytics.util.AnalyticsHyperLinksClickHandler
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.AnalyticsNotificationReceivedHandler
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.analytics.util.MainAlertSourceProvider
import com.weather.corgikit.analytics.util.MainAnalyticsBackChevronClickEventEnableStateHandler
import com.weather.corgikit.analytics.util.MainAnalyticsExperimentsHandler
import com.weather.corgikit.analytics.util.MainAnalyticsHyperLinksClickHandler
import com.weather.corgikit.analytics.util.MainAnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.analytics.util.MainAnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.MainAnalyticsNotificationReceivedHandler
import com.weather.corgikit.analytics.util.MainAnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.services.Host
import com.weather.experiments.Experiments
import com.weather.util.coroutines.DeferredValue
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import com.weather.util.ui.AmplitudeModifierHook
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a dependency and, when a logcat adapter accepts the "KoinDependency" tag,
 * logs on which thread it was created and how long the creation took.
 */
private inline fun <reified T : Any> logDependencyCreation(create: () -> T): T {
    // The start time is taken before create() runs, so the elapsed time also covers the
    // scope.get() calls made inside the block.
    val start = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    // This check skips building the thread name and message when no adapter accepts the tag, so
    // creation that is not logged costs only the filter calls.
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val threadName = Thread.currentThread().name
        // T is the reified type argument, which is the concrete class (for example
        // MainAnalyticsPartnersRepository), not the interface the provider returns.
        val simpleName = T::class.simpleName
        // The elapsed time is read here, after the filter check, so it also includes that check.
        val message = "[$threadName] - Dependency $simpleName  took ${System.currentTimeMillis() - start}"
        for (adapter in logcat.adapters) {
            // The filter is asked again for each adapter so only adapters that accept the tag
            // receive the message.
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                // Duplicates are removed from the dependencies before they are handed to the
                // adapter.
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    // The instance is returned whether or not anything was logged.
    return instance
}

private fun provideBackChevronClickEventEnableStateHandler(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsBackChevronClickEventEnableStateHandler =
    logDependencyCreation<MainAnalyticsBackChevronClickEventEnableStateHandler> {
        // Providers like this one take nothing from the scope and build a fresh handler with no
        // arguments.
        MainAnalyticsBackChevronClickEventEnableStateHandler()
    }

private fun provideHyperLinksClickHandler(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsHyperLinksClickHandler =
    logDependencyCreation<MainAnalyticsHyperLinksClickHandler> {
        MainAnalyticsHyperLinksClickHandler()
    }

private fun provideAnalyticsPartnersRepository(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsPartnersRepository =
    logDependencyCreation<MainAnalyticsPartnersRepository> {
        // Each scope.get() resolves by the declared parameter type. If a binding is missing, Koin
        // throws and no repository is created.
        MainAnalyticsPartnersRepository(
            identifierProvider = scope.get(),
            appsflyerAnalyticsService = scope.get(),
            mParticleAnalyticsService = scope.get(),
            featureFlagsRepository = scope.get(),
            upsxLib = scope.get(),
            twcIdProvider = scope.get(),
            primaryUserIdProvider = scope.get(),
            featureProvider = scope.get(),
            logger = scope.get()
        )
    }

private fun provideAmplitudeModifierHook(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AmplitudeModifierHook =
    logDependencyCreation<MainAmplitudeModifierHookHandler> {
        MainAmplitudeModifierHookHandler()
    }

private fun provideIsLoggedInUserAttributeChangeHandler(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsIsLoggedInUserAttributeChangeHandler =
    logDependencyCreation<MainAnalyticsIsLoggedInUserAttributeChangeHandler> {
        MainAnalyticsIsLoggedInUserAttributeChangeHandler()
    }

private fun provideNotificationReceivedHandler(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsNotificationReceivedHandler =
    logDependencyCreation<MainAnalyticsNotificationReceivedHandler> {
        MainAnalyticsNotificationReceivedHandler()
    }

private fun provideSubscriptionHouseAdsHandler(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsSubscriptionHouseAdsHandler =
    logDependencyCreation<MainAnalyticsSubscriptionHouseAdsHandler> {
        // The named argument scope is resolved from the Koin scope as a dependency; it is not the
        // Koin Scope itself.
        MainAnalyticsSubscriptionHouseAdsHandler(
            analyticsContextRepository = scope.get(),
            scope = scope.get()
        )
    }

private fun provideLaunchSourceHandler(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsLaunchSourceHandler =
    logDependencyCreation<MainAnalyticsLaunchSourceHandler> {
        MainAnalyticsLaunchSourceHandler(
            analyticsContextRepository = scope.get(),
            scope = scope.get(),
        )
    }

private fun provideAlertSourceProvider(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AlertSourceProvider =
    logDependencyCreation<MainAlertSourceProvider> {
        MainAlertSourceProvider()
    }

private fun provideExperimentsHandler(
    scope: Scope,
    parametersHolder: ParametersHolder,
): AnalyticsExperimentsHandler =
    logDependencyCreation<MainAnalyticsExperimentsHandler> {
        // The explicit types on these locals tell scope.get() which bindings to resolve.
        val experiments: Experiments = scope.get()
        val logger: AnalyticsLogger = scope.get()
        // The preference is built here rather than resolved from Koin, so each call of this
        // provider makes a new FilePreference under the key "analyticsExperiments".
        val preference = FilePreference("analyticsExperiments")
        val coroutineScope: CoroutineScope = scope.get()
        MainAnalyticsExperimentsHandler(
            logger = logger,
            scope = coroutineScope,
            experiments = experiments,
            preference = preference
        )
    }

/**
 * No type argument is given, so T is inferred from the DeferredValue built in the block, and the
 * timing log shows that class's simple name.
 */
private fun provideHostDeferredValue(scope: Scope, parametersHolder: ParametersHolder) =
    logDependencyCreation {
        // Host is resolved before the DeferredValue is built and is passed with the scope to
        // createHostDeferredBlock.
        val host: Host = scope.get()
        DeferredValue(
            logger = scope.get(),
            scope = scope.get(),
            deferredBlock = createHostDeferredBlock(host, scope)
        )
    }
