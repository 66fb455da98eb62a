/*
 * Registers Koin definitions for API key providers, a keys decoder, two deferred values, and
 * locale, location and translation providers, plus a feature repository. Each definition reads the
 * clock before building its instance and passes both to logDependency, which returns the instance
 * unchanged after optional debug logging. Singles are built on first resolution and then reused.
 * The keys decoder is a factory, so every get builds and times a new one.
 */
package com.weather.Weather.di

import android.content.Context
import com.weather.corgikit.model.UrlProvider
import com.weather.corgikit.resources.LocalTranslationProvider
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.security.Keys
import com.weather.corgikit.security.KeysDecoder
import com.weather.corgikit.staticassets.features.repository.UpsxExceptionIgnoreForcedLogoutListFeatureRepository
import com.weather.location.service.LocationService
import com.weather.location.service.sunv3.V3LocationService
import com.weather.util.coroutines.DeferredValue
import com.weather.util.koin.dependencies
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.security.KeyProvider
import com.weather.util.security.toStringKeyProvider
import org.koin.core.module.Module

// Logs to every logcat adapter accepting "KoinDependency" how long creating the dependency took.
private inline fun <reified T : Any> logDependency(startTime: Long, instance: T): T {
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    // Checking the adapters first skips building the thread name and message when no adapter would
    // accept the entry.
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val threadName = Thread.currentThread().name
        val simpleName = T::class.simpleName
        // No qualifier text sits between the type name and " took ".
        val message = "[$threadName] - Dependency $simpleName  took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                // Only adapters whose filter accepts the tag get the message, with the
                // dependencies value passed through distinct().
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return instance
}

/**
 * The logger arrives already built, so the measured time covers only this lambda and is close to
 * zero.
 */
internal fun Module.provideLogger(logger: Logger) = single<Logger> {
    val startTime = System.currentTimeMillis()
    logDependency(startTime, logger)
}

/**
 * Both key providers bind KeyProvider, so the MewApi and UpsxApi qualifiers are the only way to
 * tell them apart when resolving.
 */
private fun Module.provideMewKeyProvider() =
    single<KeyProvider>(qualifier = MewApi) {
        val startTime = System.currentTimeMillis()
        logDependency(startTime, get<Keys>().mew.toStringKeyProvider(::mewKeyToString))
    }

private fun mewKeyToString(key: ApiKeys.MewKey) = key.apiKey

private fun Module.provideUpsxKeyProvider() =
    single<KeyProvider>(qualifier = UpsxApi) {
        val startTime = System.currentTimeMillis()
        logDependency(startTime, get<Keys>().upsx.toStringKeyProvider(::upsxKeyToString))
    }

/**
 * UPSX keys give their id as the string value, while the mew and sun keys give apiKey.
 */
private fun upsxKeyToString(key: ApiKeys.UpsxKey) = key.id

private fun Module.provideKeysDecoder() = factory<KeysDecoder> {
    val startTime = System.currentTimeMillis()
    logDependency(startTime, KeysDecoder(get()))
}

/**
 * Both deferred values bind DeferredValue<*>, so callers must ask by qualifier. The block comes
 * from firstDeferredValueBlock, which receives the current Koin scope.
 */
private fun Module.provideFirstDeferredValue(logger: Logger) =
    single<DeferredValue<*>>(qualifier = FirstTimeWaker) {
        val startTime = System.currentTimeMillis()
        logDependency(
            startTime,
            DeferredValue(
                logger = logger,
                coroutineScope = get(),
                block = firstDeferredValueBlock(this),
            ),
        )
    }

/**
 * Matches the first waker except for the block source and the SecondTimeWaker qualifier.
 */
private fun Module.provideSecondDeferredValue(logger: Logger) =
    single<DeferredValue<*>>(qualifier = SecondTimeWaker) {
        val startTime = System.currentTimeMillis()
        logDependency(
            startTime,
            DeferredValue(
                logger = logger,
                coroutineScope = get(),
                block = secondDeferredValueBlock(this),
            ),
        )
    }

private fun Module.provideLocaleProvider() =
    single {
        val startTime = System.currentTimeMillis()
        // LocaleProvider is used as a value rather than constructed, so the single hands out that
        // existing instance.
        logDependency(startTime, LocaleProvider)
    }

private fun Module.provideV3LocationService() =
    single<LocationService> {
        val startTime = System.currentTimeMillis()
        val urlProvider = get<UrlProvider>()
        val service = V3LocationService(
            config = V3LocationService.Config(
                nominatimCache = get<Context>().cacheDir,
                urlProvider = urlProviderBlock(urlProvider),
                sunKeyProvider = get<Keys>().sun.toStringKeyProvider(::sunKeyToString),
                localeProvider = get(),
            ),
            logger = get(),
            timeProvider = get(),
            baseOkHttpClientBuilder = get(),
            networkRetrier = get(),
            networkStateReader = get(),
        )
        // The explicit type argument fixes the logged name to V3LocationService instead of the
        // declared LocationService binding.
        logDependency<V3LocationService>(startTime, service)
    }

private fun sunKeyToString(key: ApiKeys.SunKey) = key.apiKey

private fun Module.provideLocalTranslationProvider() =
    single {
        val startTime = System.currentTimeMillis()
        logDependency(
            startTime,
            LocalTranslationProvider(
                context = get(),
                logger = get(),
            ),
        )
    }

private fun Module.provideUpsxExceptionIgnoreForcedLogoutListFeatureRepository() =
    single(qualifier = UpsxExceptionIgnoreForcedLogout) {
        val startTime = System.currentTimeMillis()
        logDependency(
            startTime,
            UpsxExceptionIgnoreForcedLogoutListFeatureRepository(
                coroutineScope = get(),
                featuresRepository = get(),
            ),
        )
    }
