/*
 * Registers the analytics services and their stores as Koin singletons, each built through
 * logDependencyCreation so that its build time can be logged. Constructor arguments come from
 * `get()`, which resolves them by type from other modules. The Hightouch tracker and last-user-id
 * store are bound to interfaces so that HightouchAnalyticsService can receive them by type.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService
import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService
import com.weather.corgikit.analytics.analytics.service.HightouchAnalyticsService
import com.weather.corgikit.analytics.analytics.service.HightouchLogger
import com.weather.corgikit.analytics.analytics.service.MainMoEngageGeoFencingSdkInternal
import com.weather.corgikit.analytics.analytics.service.MoEngageCardsProvider
import com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingSdkInternal
import com.weather.corgikit.analytics.context.AnalyticsContextDataStore
import com.weather.corgikit.analytics.context.MainAnalyticsContextDataStore
import com.weather.corgikit.analytics.util.HightouchLastUserIdStore
import com.weather.corgikit.analytics.util.HightouchLocalUserAttributeTracker
import com.weather.corgikit.analytics.util.MainHightouchLastUserIdStore
import com.weather.corgikit.analytics.util.MainHightouchLocalUserAttributeTracker
import com.weather.corgikit.analytics.util.MoEngageCardsProviderDelegate
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import org.koin.dsl.module

val analyticsDiModule = module {
    // Binding the interface type means consumers ask for AnalyticsContextDataStore and never see
    // the Main implementation.
    single<AnalyticsContextDataStore> {
        logDependencyCreation { MainAnalyticsContextDataStore(get()) }
    }
    single {
        logDependencyCreation { AppsflyerAnalyticsService(get(), get(), get(), get(), get(), get(), get(), get()) }
    }
    single {
        // `WeatherFx.hashMParticleId` is read once, when this singleton is first built, not on
        // every use.
        logDependencyCreation { ComscoreAnalyticsService(get(), get(), get(), get(), get(), WeatherFx.hashMParticleId) }
    }
    single {
        logDependencyCreation { AmplitudeEngagementService(get(), get(), get(), get(), get(), get(), get()) }
    }
    single<HightouchLocalUserAttributeTracker> {
        // Each tracker gets its own FilePreference name, so the attribute tracker and the user-id
        // store below persist to separate preferences.
        logDependencyCreation { MainHightouchLocalUserAttributeTracker(FilePreference("hightouch_attr")) }
    }
    single<HightouchLastUserIdStore> {
        logDependencyCreation { MainHightouchLastUserIdStore(FilePreference("analyticsIdentifier")) }
    }
    single {
        logDependencyCreation {
            HightouchAnalyticsService(
                context = get(),
                keys = get(),
                diagnosticsRepository = get(),
                lokiDataRepository = get(),
                lokiConfig = get(),
                isUnsecuredBuildProvider = get(),
                logger = get(),
                analyticsIdentifierProvider = get(),
                upsxLib = get(),
                contextSnapshotFactory = get(),
                twcIdProvider = get(),
                primaryUserIdProvider = get(),
                featureProvider = get(),
                localUserAttributeTracker = get(),
                hightouchLastUserIdStore = get(),
                timeProvider = get(),
                appStateRepository = get()
            )
        }
    }
    // Returns the same HightouchAnalyticsService singleton under a second type, so no new instance
    // is made and no creation time is logged for this binding.
    single<HightouchLogger> { get<HightouchAnalyticsService>() }
    single<MoEngageCardsProvider> {
        logDependencyCreation { MoEngageCardsProviderDelegate(get(), get(), get()) }
    }
    single<MoEngageGeoFencingSdkInternal> {
        logDependencyCreation { MainMoEngageGeoFencingSdkInternal(get()) }
    }
}

/**
 * Creates a dependency and, when a logcat adapter accepts the "KoinDependency" tag,
 * logs the thread, the created class and the milliseconds its creation took.
 */
private inline fun <reified T : Any> logDependencyCreation(create: () -> T): T {
    // The start time is taken before `create` runs, so the elapsed time also covers any nested
    // `get()` resolutions that `create` triggers.
    val start = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    // The message is built only if at least one adapter accepts the tag, so no string work is done
    // when debug logging is filtered out.
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val threadName = Thread.currentThread().name
        val simpleName = T::class.simpleName
        // Elapsed time is measured here, after the filter check, so it also includes that check;
        // for example, a start of 1000 and a current time of 1012 gives "took 12".
        val message = "[" + threadName + "] - Dependency " + simpleName + " " + "" + " took " + (System.currentTimeMillis() - start)
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                // Every adapter is checked again so that only those whose filter accepts the tag
                // receive the message.
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    // The instance is returned whether or not anything was logged.
    return instance
}
