/*
 * Builds Koin definition lambdas of type Scope.(ParametersHolder) -> T, each of which constructs
 * one dependency and resolves its collaborators from the scope with get() or getAll(). Every
 * lambda reads currentTimeMillis before it constructs the object, then passes that start time and
 * a class to logDependencyCreationTime. The measured time therefore includes the nested
 * resolutions of collaborators that are not yet built. A get() that fails throws before the timing
 * call, so no duration is logged for a failed build.
 */
package com.weather.Weather.di

import com.weather.Weather.migration.LegacyPreferences
import com.weather.Weather.modal.MainApplicationModal
import com.weather.corgikit.LokiConfig
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger
import com.weather.corgikit.analytics.marketing.MarketingEvent
import com.weather.corgikit.process.ApplicationValidator
import com.weather.corgikit.process.MainApplicationValidator
import com.weather.corgikit.process.RestrictedCountriesValidator
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.staticassets.features.repository.RestrictedCountriesFeatureRepository
import com.weather.helios.interstitial.InterstitialAdCoordinator
import com.weather.helios.interstitial.InterstitialAdRepository
import com.weather.helios.interstitial.MainInterstitialAdCoordinator
import com.weather.helios.interstitial.MainInterstitialAdRepository
import com.weather.helios.utils.MainAdvertisingIdProvider
import com.weather.util.ads.AdvertisingIdProvider
import com.weather.util.koin.getDependencies
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.persistance.preferences.FilePreference
import com.weather.util.persistance.preferences.Prefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// Koin providers for logging, preferences, interstitial ads, validators and modals;
// each one logs how long its creation took.

/**
 * Logs to every adapter accepting the "KoinDependency" tag how long the creation of
 * [dependencyClass] took. Nothing is built when no adapter accepts the tag.
 */
private fun logDependencyCreationTime(startTime: Long, dependencyClass: KClass<*>) {
    // The check against the adapter filters runs before the thread lookup and before the string is
    // formatted, so a build that no adapter wants costs only one filter pass per adapter.
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    if (logcat.adapters.none { it.filter.d("KoinDependency", dependencies) }) return

    val threadName = Thread.currentThread().name
    // The elapsed value is in milliseconds. For example, a start of 1000 and a current time of
    // 1042 give "took 42".
    val message = "[$threadName] - Dependency ${dependencyClass.simpleName}  took ${System.currentTimeMillis() - startTime}"
    // Each adapter's filter is asked again here, so only the adapters that accept the tag receive
    // the message.
    for (adapter in logcat.adapters) {
        if (adapter.filter.d("KoinDependency", dependencies)) {
            // Adapters receive the dependency list with duplicates removed, while the filters
            // above were given the list as returned.
            adapter.d("KoinDependency", dependencies.distinct(), message)
        }
    }
}

/**
 * The LokiConfig is an anonymous object that keeps every interface default. Because the class is
 * anonymous, its simpleName is null, so the message names it as null.
 */
private val provideLokiConfig: Scope.(ParametersHolder) -> LokiConfig = {
    val startTime = System.currentTimeMillis()

    val lokiConfig = object : LokiConfig {}

    logDependencyCreationTime(startTime, lokiConfig::class)

    lokiConfig
}

/**
 * The suppression covers the deprecated LegacyPreferences type used in this lambda.
 */
@Suppress("DEPRECATION")
private val provideLegacyPreferences: Scope.(ParametersHolder) -> LegacyPreferences = {
    val startTime = System.currentTimeMillis()

    val legacyPreferences: LegacyPreferences = LegacyPreferences()

    logDependencyCreationTime(startTime, LegacyPreferences::class)

    legacyPreferences
}

/**
 * A FilePreference keyed by "analyticsIdentifier" is exposed under the Prefs interface, and its
 * timing is logged under FilePreference.
 */
private val provideAnalyticsPreferences: Scope.(ParametersHolder) -> Prefs = {
    val startTime = System.currentTimeMillis()

    val filePreference = FilePreference("analyticsIdentifier")

    logDependencyCreationTime(startTime, FilePreference::class)

    filePreference
}

/**
 * Each named argument is resolved by its parameter type from the current scope.
 */
private val provideInterstitialAdRepository: Scope.(ParametersHolder) -> InterstitialAdRepository = {
    val startTime = System.currentTimeMillis()

    val adRepository = MainInterstitialAdRepository(
        scope = get(),
        coreService = get(),
        logger = get(),
    )

    logDependencyCreationTime(startTime, MainInterstitialAdRepository::class)

    adRepository
}

/**
 * The marketing logger is resolved once and captured by both callbacks, so each seen or dismissed
 * callback logs a new event object without another lookup.
 */
private val provideInterstitialAdCoordinator: Scope.(ParametersHolder) -> InterstitialAdCoordinator = {
    val startTime = System.currentTimeMillis()

    val marketingAnalyticsLogger = get<MarketingAnalyticsLogger>()
    val adCoordinator = MainInterstitialAdCoordinator(
        scope = get(),
        interstitialAdRepository = get(),
        logger = get(),
        coreService = get(),
        systemUIController = get(),
        onAdSeen = { marketingAnalyticsLogger.logMarketingEvent(MarketingEvent.InterstitialSeenEvent()) },
        onAdDismissed = { marketingAnalyticsLogger.logMarketingEvent(MarketingEvent.InterstitialDismissedEvent()) },
    )

    logDependencyCreationTime(startTime, MainInterstitialAdCoordinator::class)

    adCoordinator
}

/**
 * getAll gathers every registered ApplicationValidator; when none are registered, the list passed
 * in is empty.
 */
private val provideMainApplicationValidator: Scope.(ParametersHolder) -> MainApplicationValidator = {
    val startTime = System.currentTimeMillis()

    val validator = MainApplicationValidator(validators = getAll<ApplicationValidator>())

    logDependencyCreationTime(startTime, MainApplicationValidator::class)

    validator
}

/**
 * The repository is passed as a lambda, so it is resolved only when the validator calls it, and
 * that cost falls outside the time measured here.
 */
private val provideRestrictedCountriesValidator: Scope.(ParametersHolder) -> RestrictedCountriesValidator = {
    val startTime = System.currentTimeMillis()

    val validator =
        RestrictedCountriesValidator(
            logger = get(),
            { get<RestrictedCountriesFeatureRepository>() },
        )

    logDependencyCreationTime(startTime, RestrictedCountriesValidator::class)

    validator
}

/**
 * The Android context, the app-wide scope and the lifecycle all come from the scope.
 */
private val provideAdvertisingIdProvider: Scope.(ParametersHolder) -> AdvertisingIdProvider = {
    val startTime = System.currentTimeMillis()

    val provider = MainAdvertisingIdProvider(
        context = get(),
        appScope = get(),
        logger = get(),
        lifeCycle = get(),
    )

    logDependencyCreationTime(startTime, MainAdvertisingIdProvider::class)

    provider
}

private val provideApplicationModal: Scope.(ParametersHolder) -> ApplicationModal = {
    val startTime = System.currentTimeMillis()

    val applicationModal =
        MainApplicationModal(
            scope = get(),
            logger = get(),
            appStateRepository = get(),
        )

    logDependencyCreationTime(startTime, MainApplicationModal::class)

    applicationModal
}

/**
 * The instance is built by the caller and captured by this function, so every resolution returns
 * that same object and the logged time covers only the call overhead.
 */
private fun provideNonFatalLogger(nonFatalLogger: NonFatalLogger): Scope.(ParametersHolder) -> NonFatalLogger = {
    val startTime = System.currentTimeMillis()

    logDependencyCreationTime(startTime, NonFatalLogger::class)

    nonFatalLogger
}
