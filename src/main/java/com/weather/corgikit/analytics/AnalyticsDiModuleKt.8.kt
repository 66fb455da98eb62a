/*
 * Builds the analytics user-attribute providers, the node repository and the deep-link parameter
 * handler for Koin, each through a private factory that takes the resolving Scope and
 * ParametersHolder. Every factory runs in the same order: it records startTime via a_2.b,
 * constructs its object from dependencies taken from the scope or from WeatherFx, and only then
 * times and reports the work. The reported time therefore covers resolving the object's own
 * dependencies. The report goes to the adapters of Logger.logcat under the KoinDependency tag,
 * together with the shared dependencies list, and nothing is built when no adapter's filter
 * accepts that pair. The factories keep no state of their own, and the returned object does not
 * depend on the reporting step.
 */
package com.weather.corgikit.analytics

import com.newrelic.agent.android.a_2
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.conversion.AnalyticsConversionDataStore
import com.weather.corgikit.analytics.node.AnalyticsNodeDataStore
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.MainAnalyticsNodeRepository
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppWidgetsAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsConversionUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsEmailSubscriptionUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsInterestsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsIsLoggedInUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPpidAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPremiumUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRegisteredStatusUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsWeatherFxUserAttributesProvider
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.analytics.util.MainAnalyticsDeepLinkParamsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureOverrideHelpers
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.upsx.UpsxLib
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import text.StringConcat

// Private Koin factory functions that build analytics user-attribute providers and handlers,
// and log how long each creation took to the dependency log.
private fun provideIsLoggedInUserAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsIsLoggedInUserAttributesProvider {
    // startTime is taken before the constructor call, so the elapsed value computed later includes
    // the time spent resolving AnalyticsIsLoggedInUserAttributeChangeHandler from the scope.
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // Koin's scope.get throws when no definition for the requested type is found, so a missing
    // handler ends this factory before any timing is reported.
    val result = AnalyticsIsLoggedInUserAttributesProvider(
        scope.get<AnalyticsIsLoggedInUserAttributeChangeHandler>()
    )
    // The logger and dependency list are read once into locals, so the pre-check and the
    // per-adapter loop below work on the same references.
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    // This is a cheap pre-check: the thread name, class name and message are only built when at
    // least one adapter's filter returns true for the KoinDependency tag and the dependency list.
    // With no accepting adapter, the factory costs only the construction.
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsIsLoggedInUserAttributesProvider::class.simpleName
        // Elapsed is the current System.currentTimeMillis minus startTime, so a startTime of 1000
        // and a clock of 1042 give 42. On a thread named main, the prefix pieces are "[", "main",
        // "] - Dependency ", "AnalyticsIsLoggedInUserAttributesProvider" and " ".
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, "", " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        // The filter is tested again for each adapter, so only accepting adapters receive the
        // message, even when the pre-check passed because of a different adapter.
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                // Adapters receive the dependency list with duplicate entries removed, while the
                // filters above see it as stored.
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    // The provider is returned whether or not any adapter was given a message.
    return result
}

private fun provideRegisteredStatusUserAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsRegisteredStatusUserAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // This is built from the AppStateRepository resolved from the scope plus a FilePreference
    // named userRegisteredStatus. That preference is created on each call here rather than
    // resolved, so it does not come from Koin.
    val result = AnalyticsRegisteredStatusUserAttributesProvider(
        scope.get<AppStateRepository>(),
        FilePreference("userRegisteredStatus")
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsRegisteredStatusUserAttributesProvider::class.simpleName
        val suffix = if ("".isNotEmpty()) "()" else ""
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, suffix, " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

/**
 * The function's return type is AnalyticsNodeRepository, so callers of this factory see only that
 * type, while the object built is a MainAnalyticsNodeRepository.
 */
private fun provideNodeRepository(scope: Scope, holder: ParametersHolder): AnalyticsNodeRepository {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // Both the data store and the Logger are resolved from the same scope that was passed in, and
    // their lookup time is part of the reported figure.
    val result = MainAnalyticsNodeRepository(
        scope.get<AnalyticsNodeDataStore>(),
        scope.get<Logger>()
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        // The reported name is that of the concrete MainAnalyticsNodeRepository class, not of the
        // AnalyticsNodeRepository return type, giving pieces such as "[", "main", "] - Dependency
        // ", "MainAnalyticsNodeRepository" and " ".
        val simpleName = MainAnalyticsNodeRepository::class.simpleName
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, "", " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun provideInterestsUserAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsInterestsUserAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // Only AppStateRepository is needed here. The same type is also resolved by the
    // registered-status and email-subscription factories, each from its own scope argument.
    val result = AnalyticsInterestsUserAttributesProvider(
        scope.get<AppStateRepository>()
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsInterestsUserAttributesProvider::class.simpleName
        val suffix = if ("".isNotEmpty()) "()" else ""
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, suffix, " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun providePremiumUserAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsPremiumUserAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // The premium provider takes the UpsxLib resolved from the scope as its only input, so a
    // missing UpsxLib definition stops this factory before reporting.
    val result = AnalyticsPremiumUserAttributesProvider(
        scope.get<UpsxLib>()
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsPremiumUserAttributesProvider::class.simpleName
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, "", " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun provideConversionUserAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsConversionUserAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // This takes the AnalyticsConversionDataStore from the scope, and the reported time covers
    // resolving that store.
    val result = AnalyticsConversionUserAttributesProvider(
        scope.get<AnalyticsConversionDataStore>()
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsConversionUserAttributesProvider::class.simpleName
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, "", " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun provideAppWidgetsAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsAppWidgetsAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // This is built around the AnalyticsAppWidgetsHandler resolved from the scope.
    val result = AnalyticsAppWidgetsAttributesProvider(
        scope.get<AnalyticsAppWidgetsHandler>()
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsAppWidgetsAttributesProvider::class.simpleName
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, "", " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun provideEmailSubscriptionUserAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsEmailSubscriptionUserAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // Two dependencies are resolved in order, AppStateRepository then
    // EmailCommunicationRepository. If the second lookup fails, the first has already been
    // resolved and no report is made.
    val result = AnalyticsEmailSubscriptionUserAttributesProvider(
        scope.get<AppStateRepository>(),
        scope.get<EmailCommunicationRepository>()
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsEmailSubscriptionUserAttributesProvider::class.simpleName
        val suffix = if ("".isNotEmpty()) "()" else ""
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, suffix, " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun provideWeatherFxUserAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsWeatherFxUserAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // WeatherFx.triggers is read from the WeatherFx object rather than from the scope. Here scope
    // and holder are used only for the startTime call, and the reported time covers only that read
    // and the constructor.
    val result = AnalyticsWeatherFxUserAttributesProvider(WeatherFx.triggers)
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsWeatherFxUserAttributesProvider::class.simpleName
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, "", " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun providePpidAttributesProvider(scope: Scope, holder: ParametersHolder): AnalyticsPpidAttributesProvider {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // This follows the same pattern with WeatherFx.ppid: the value is taken from WeatherFx at the
    // moment this factory runs, not from the Koin scope.
    val result = AnalyticsPpidAttributesProvider(WeatherFx.ppid)
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = AnalyticsPpidAttributesProvider::class.simpleName
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, "", " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return result
}

private fun provideDeepLinkParamsHandler(scope: Scope, holder: ParametersHolder): AnalyticsDeepLinkParamsHandler {
    val startTime = a_2.b("\$this\$single", "it", scope, holder)
    // The handler receives the AnalyticsContextRepository and a CoroutineScope, both resolved from
    // the scope passed in. Whichever CoroutineScope that scope resolves is the one the handler
    // holds.
    val result = MainAnalyticsDeepLinkParamsHandler(
        scope.get<AnalyticsContextRepository>(),
        scope.get<CoroutineScope>()
    )
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val name = Thread.currentThread().name
        // As with the node repository, the concrete MainAnalyticsDeepLinkParamsHandler name is
        // reported even though the return type is AnalyticsDeepLinkParamsHandler.
        val simpleName = MainAnalyticsDeepLinkParamsHandler::class.simpleName
        val suffix = if ("".isNotEmpty()) "()" else ""
        val message = FeatureOverrideHelpers.concatWithElapsed(
            System.currentTimeMillis() - startTime, suffix, " took ",
            StringConcat.concat("[", name, "] - Dependency ", simpleName, " ")
        )
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                // Each accepting adapter gets the same message text and the same deduplicated
                // dependency list.
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    // The result is returned as AnalyticsDeepLinkParamsHandler, and the timing report has no
    // effect on the object returned.
    return result
}
