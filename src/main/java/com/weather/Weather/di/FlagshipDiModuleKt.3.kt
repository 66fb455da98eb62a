/*
 * Registers the app's singleton Koin bindings for network interceptors, resource and string
 * providers, location handling and time, and wraps every construction in createDependency. That
 * helper runs the factory, then sends its duration to each logcat adapter whose filter accepts the
 * Koin dependency tag. Several bindings reuse others: StringProvider and
 * WeatherIconResourceProvider both resolve the ResourceProvider singleton, and
 * BackgroundLocationCommitter needs the LocationRepository binding declared here.
 */
package com.weather.Weather.di

import android.content.Context
import com.weather.Weather.startup.BackgroundLocationCommitter
import com.weather.Weather.utils.AppResourceProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.GeoIpMockInterceptor
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.resources.AppWeatherIconResourceProvider
import com.weather.corgikit.resources.LocalTranslationProvider
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.MainRestrictedCountriesFeatureRepository
import com.weather.corgikit.staticassets.features.repository.RestrictedCountriesFeatureRepository
import com.weather.location.repository.LocationRepository
import com.weather.location.service.LocationService
import com.weather.resources.LightColors
import com.weather.resources.resolveAppColors
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.datetime.TimeProvider
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.net.ExceptionWrapperInterceptor
import com.weather.util.net.NetworkStateReader
import com.weather.util.net.UserAgentInterceptor
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.StringProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

/**
 * Serves both as the filter key checked on each adapter and as the tag written with the message.
 */
private const val KOIN_DEPENDENCY_TAG = "KoinDependency"

// Creates a dependency and reports how long the creation took to every logcat adapter
// whose filter accepts Koin dependency messages.
private inline fun <reified T : Any> createDependency(create: () -> T): T {
    // Only the create() call falls inside this wall-clock window, so the time to filter and log
    // the message is never counted.
    val startTime = System.currentTimeMillis()
    val dependency = create()
    val logger = Logger.logcat
    // Read once so the filter checks and the log calls use the same value.
    val koinDependencies = dependencies
    // Checking first means no message string is built when no adapter would accept it.
    if (logger.adapters.any { it.filter.d(KOIN_DEPENDENCY_TAG, koinDependencies) }) {
        val message =
            "[${Thread.currentThread().name}] - Dependency ${T::class.simpleName}  took ${System.currentTimeMillis() - startTime}"
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(KOIN_DEPENDENCY_TAG, koinDependencies)) {
                adapter.d(KOIN_DEPENDENCY_TAG, koinDependencies.distinct(), message)
            }
        }
    }
    // The dependency is returned whether or not anything was logged.
    return dependency
}

/**
 * Because every binding is a single, each factory and its timing log run once, on first
 * resolution.
 */
val flagshipDiModule = module {
    single<ApplicationLifeCycleOwner> { createDependency { ApplicationLifeCycleOwner() } }
    single<RestrictedCountriesFeatureRepository> {
        createDependency {
            MainRestrictedCountriesFeatureRepository(get<FeaturesRepository>(), get<CoroutineScope>())
        }
    }
    single<ExceptionWrapperInterceptor> { createDependency { ExceptionWrapperInterceptor() } }
    single<UserAgentInterceptor> { createDependency { UserAgentInterceptor("flagship", "16.31.0") } }
    single<GeoIpMockInterceptor> {
        createDependency { GeoIpMockInterceptor(get<LokiDataRepository>(), get<Logger>()) }
    }
    single<ResourceProvider> {
        createDependency {
            // The repository is resolved once here, but the lambda takes a new snapshot each time
            // it is called. A theme read later therefore reflects the current state.
            val appStateRepository = get<AppStateRepository>()
            AppResourceProvider(
                get<Context>(),
                listOf<StringProvider>(get<RemoteTranslationsProvider>(), get<LocalTranslationProvider>()),
                {
                    // Falls back to the light palette when the current theme can't be resolved
                    try {
                        resolveAppColors(appStateRepository.snapshot().theme)
                    } catch (e: Exception) {
                        LightColors
                    }
                }
            )
        }
    }
    // This returns the same instance as ResourceProvider, so that type must also implement
    // StringProvider. The logged time covers only the lookup.
    single<StringProvider> { createDependency { get<ResourceProvider>() } }
    single<WeatherIconResourceProvider> {
        createDependency { AppWeatherIconResourceProvider(get<ResourceProvider>()) }
    }
    single<LocationRepository> {
        createDependency { LocationRepository(get<LocationService>(), get<Logger>()) }
    }
    single<BackgroundLocationCommitter> {
        createDependency {
            BackgroundLocationCommitter(
                { get<LocationService>().hasBackgroundLocationPermission() },
                get<AppStateRepository>(),
                get<LocationRepository>(),
                get<NetworkStateReader>(),
                get<Logger>()
            )
        }
    }
    // The binding hands out the single shared TimeProvider object rather than a new instance.
    single<TimeProvider> { createDependency { TimeProvider } }
}
