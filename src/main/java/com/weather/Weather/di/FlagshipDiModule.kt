/*
 * Builds the Koin module that wires the app's shared services, registering five objects that
 * already exist at startup next to definitions Koin builds lazily the first time they are
 * requested. A `single` definition keeps one instance per Koin container, while a `factory`
 * definition builds a new instance on every resolution. Dependencies are matched by type, and
 * qualifiers from `KoinNamed` tell apart definitions that share a type, such as `KeyProvider` and
 * `DeferredValue<*>`. Because definitions are only resolved on demand, their order here does not
 * matter. Every plain `get()` must still find a matching definition in some loaded module when it
 * runs, or the lookup fails.
 */
package com.weather.Weather.di

import com.weather.Weather.exceptions.UncaughtExceptionHandlerFactory
import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.migration.LegacyDataMigrator
import com.weather.Weather.migration.LegacyPreferences
import com.weather.Weather.norlavo.NorlaVoConsent
import com.weather.Weather.norlavo.NorlaVoManager
import com.weather.Weather.startup.BackgroundLocationCommitter
import com.weather.Weather.startup.Startup
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.b2c.mobile.flagshipdata.WeatherParamsSource
import com.weather.corgikit.LokiConfig
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.account.email.EmailCommunicationService
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.stores.AppInMemoryStateStore
import com.weather.corgikit.context.stores.AppPersistentStateStore
import com.weather.corgikit.context.stores.LocationStateStore
import com.weather.corgikit.context.stores.MapSettingsStateStore
import com.weather.corgikit.context.stores.PrivacyRefreshWorker
import com.weather.corgikit.context.stores.PrivacyStateStore
import com.weather.corgikit.context.stores.SubscriptionStateStore
import com.weather.corgikit.context.stores.UpsxStateStore
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.diagnostics.GeoIpMockInterceptor
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.process.ApplicationValidator
import com.weather.corgikit.process.MainApplicationValidator
import com.weather.corgikit.process.RestrictedCountriesValidator
import com.weather.corgikit.resources.LocalTranslationProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.security.Keys
import com.weather.corgikit.security.KeysDecoder
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.repository.RestrictedCountriesFeatureRepository
import com.weather.corgikit.staticassets.features.repository.UpsxExceptionIgnoreForcedLogoutListFeatureRepository
import com.weather.corgikit.support.externalreference.SupportExternalReferenceRepository
import com.weather.corgikit.support.externalreference.SupportMetadataBuilder
import com.weather.corgikit.support.externalreference.SupportReferenceGenerator
import com.weather.corgikit.support.externalreference.SupportUrlResolver
import com.weather.helios.interstitial.InterstitialAdCoordinator
import com.weather.helios.interstitial.InterstitialAdRepository
import com.weather.location.repository.LocationRepository
import com.weather.location.service.LocationService
import com.weather.pangea.network.HttpClient
import com.weather.upsx.ForegroundStateProvider
import com.weather.util.ads.AdvertisingIdProvider
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.coroutines.DeferredValue
import com.weather.util.datetime.TimeProvider
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.ExceptionWrapperInterceptor
import com.weather.util.net.NetworkStateReader
import com.weather.util.net.UserAgentInterceptor
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.security.KeyProvider
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.NorlaVoMaskHook
import com.weather.util.ui.StringProvider
import com.weather.util.uuid.UUIDProvider
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The parameters are captured by the module's lambdas, so their definitions always return these
 * exact instances instead of building new ones.
 */
fun getFlagshipDiModule(
    logger: Logger,
    startupDependencyProvider: StartupDependencyProvider,
    httpClient: HttpClient,
    startup: Startup,
    nonFatalLogger: NonFatalLogger,
): Module = module {
    // Debug log of the module creation, only written by adapters that accept the startup tags
    val startupTags = LoggingMetaTags.startup
    // The `any` pass skips the loop when no adapter's filter accepts a debug entry for this tag
    // and tag list. The loop then rechecks each adapter, because only some of them may accept it,
    // and `distinct()` drops duplicate tags before writing.
    if (logger.adapters.any { it.filter.d("FlagshipDiModule", startupTags) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.d("FlagshipDiModule", startupTags)) {
                adapter.d("FlagshipDiModule", startupTags.distinct(), "getFlagshipDiModule")
            }
        }
    }

    single<Logger> { logger }

    single<ApplicationLifeCycleOwner> {
        ApplicationLifeCycleOwner()
    }

    single<ApplicationLifeCycleFlow> {
        // The flow gets the `ApplicationLifeCycleOwner` singleton above, so both always observe
        // the same owner.
        ApplicationLifeCycleFlow(applicationLifeCycleOwner = get())
    }

    single<ForegroundStateProvider> {
        // Asking for `ForegroundStateProvider` returns the existing `ApplicationLifeCycleFlow`
        // singleton rather than a second instance, so both types share one lifecycle state.
        get<ApplicationLifeCycleFlow>()
    }

    single<StartupDependencyProvider> { startupDependencyProvider }

    single<AdvertisingIdProvider> { AdvertisingIdProvider(get()) }

    single<HttpClient> { httpClient }

    single<Startup> { startup }

    // `Keys` is built once, and the two qualified `KeyProvider` definitions below each expose one
    // property of that single instance.
    single<Keys> { Keys(get()) }
    // The qualifier is required to tell this `KeyProvider` apart from the `upsx` one, and a
    // consumer must request it with the same `KoinNamed.Keys` name.
    single<KeyProvider>(qualifier = KoinNamed.Keys.mew) { get<Keys>().mew }
    single<KeyProvider>(qualifier = KoinNamed.Keys.upsx) { get<Keys>().upsx }

    // Each qualified `DeferredValue<*>` is a separate holder that shares one declared type. A
    // consumer only receives this holder when it asks with
    // `KoinNamed.Deferred.staticAssetsService`.
    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.staticAssetsService) {
        DeferredValue<Any>(logger)
    }

    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.translationsService) {
        DeferredValue<Any>(logger)
    }

    // `factory` means each lookup gets a fresh `KeysDecoder`, unlike the singleton `Keys` it is
    // built from.
    factory<KeysDecoder> { KeysDecoder(get()) }

    single<LocaleProvider> { LocaleProvider(get()) }
    single<LocationService> { LocationService(get()) }

    single<LocalTranslationProvider> { LocalTranslationProvider(onlineTranslator = get(), defaultTranslator = get()) }
    single<UpsxExceptionIgnoreForcedLogoutListFeatureRepository> { UpsxExceptionIgnoreForcedLogoutListFeatureRepository(localTranslationProvider = get(), attributesRepository = get(), prefs = get()) }
    single<RestrictedCountriesFeatureRepository> { RestrictedCountriesFeatureRepository(localTranslationProvider = get(), attributesRepository = get(), prefs = get()) }

    // `bind<Interceptor>()` also registers this singleton under `Interceptor`, so the same
    // instance can be found by its concrete type or through `getAll<Interceptor>()` along with the
    // other two interceptors below.
    single<ExceptionWrapperInterceptor> { ExceptionWrapperInterceptor() }.bind<Interceptor>()
    single<UserAgentInterceptor> { UserAgentInterceptor(get()) }.bind<Interceptor>()
    single<GeoIpMockInterceptor> { GeoIpMockInterceptor(get()) }.bind<Interceptor>()

    single<ResourceProvider> { ResourceProvider(get()) }
    single<StringProvider> { StringProvider(get()) }
    single<WeatherIconResourceProvider> { WeatherIconResourceProvider(get()) }
    single<LocationRepository> { LocationRepository(get()) }
    single<BackgroundLocationCommitter> { BackgroundLocationCommitter(get()) }
    single<TimeProvider> { TimeProvider() }
    single<UUIDProvider> { UUIDProvider() }
    // These state stores are factories, so every resolution creates a new store, and two consumers
    // never share one unless the reference is passed between them.
    factory<AppInMemoryStateStore> { AppInMemoryStateStore() }
    factory<AppPersistentStateStore> { AppPersistentStateStore(get()) }
    factory<LocationStateStore> { LocationStateStore(get()) }
    factory<PrivacyRefreshWorker> { PrivacyRefreshWorker(get()) }
    factory<PrivacyStateStore> { PrivacyStateStore(get()) }

    single<EmailCommunicationRepository> { EmailCommunicationRepository(prefs = get()) }
    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.emailCommunicationsApiCreator) {
        // Unlike the holders at the top, this one resolves its constructor argument from the
        // container instead of using the captured `logger`.
        DeferredValue<Any>(get())
    }
    single<EmailCommunicationService> { EmailCommunicationService(get()) }

    single<SupportReferenceGenerator> { SupportReferenceGenerator(get()) }
    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.supportExternalReferenceApiCreator) {
        DeferredValue<Any>(get())
    }
    single<SupportExternalReferenceRepository> { SupportExternalReferenceRepository(get()) }
    single<SupportMetadataBuilder> { SupportMetadataBuilder(get()) }
    single<SupportUrlResolver> { SupportUrlResolver(get()) }

    factory<MapSettingsStateStore> { MapSettingsStateStore(get()) }
    factory<UpsxStateStore> { UpsxStateStore(get()) }
    factory<SubscriptionStateStore> { SubscriptionStateStore(get()) }

    single<AppStateRepository> { AppStateRepository(get()) }
    single<WeatherParamsSource> { WeatherParamsSource(get()) }

    single<IsUnsecuredBuildProvider> { IsUnsecuredBuildProvider(get()) }

    // `DiagnosticsRepository` and `Host` receive the captured `logger` directly, which is the same
    // object the `Logger` singleton returns.
    single<DiagnosticsRepository> { DiagnosticsRepository(get(), logger) }
    single<Host> { Host(get(), logger) }
    single<UncaughtExceptionHandlerFactory> {
        UncaughtExceptionHandlerFactory(get())
    }

    single<NetworkStateReader> {
        // The reader is not constructed here; it is read from `startupDependencyProvider` on first
        // resolution and then cached as a singleton.
        startupDependencyProvider.networkStateReader
    }

    single<LokiConfig> { LokiConfig(get()) }
    single<LegacyPreferences> { LegacyPreferences(get()) }
    single<Prefs> { Prefs(get()) }

    single<InterstitialAdRepository> {
        // The positional `get()` arguments are each resolved by the type of the matching
        // constructor parameter.
        InterstitialAdRepository(get(), get(), get())
    }

    single<InterstitialAdCoordinator> {
        InterstitialAdCoordinator(get(), get())
    }

    // `softanOrchestrator` and `adSDKInitializers` must be defined somewhere, because `get()`
    // fails without them. `getOrNull()` instead passes null for `adReadyManager` when no
    // definition exists, so the validator can still be built.
    factory<MainApplicationValidator> {
        MainApplicationValidator(
            softanOrchestrator = get(),
            adSDKInitializers = get(),
            adReadyManager = getOrNull(),
        )
    }

    // The qualifier names this validator, and `bind<ApplicationValidator>()` also lists it under
    // the interface, so `getAll<ApplicationValidator>()` can include it. Because it is a factory,
    // each lookup gets a new instance.
    factory<RestrictedCountriesValidator>(qualifier = KoinNamed.AppValidators.restrictedCountries) {
        RestrictedCountriesValidator(
            prefs = get(),
            translationsService = get()
        )
    }.bind<ApplicationValidator>()

    single<ApplicationModal> {
        // The first two arguments are optional and become null when no definition is found; the
        // last two are required.
        ApplicationModal(getOrNull(), getOrNull(), get(), get())
    }

    // This returns the captured `nonFatalLogger` parameter, so every consumer shares the instance
    // created at startup.
    single<NonFatalLogger> { nonFatalLogger }

    single<LoggableMetadata> { LoggableMetadata(get()) }

    single<LegacyDataMigrator> { LegacyDataMigrator(get()) }

    single<NorlaVoManager> {
        // As with `NetworkStateReader`, the manager comes from `startupDependencyProvider` the
        // first time it is requested, and the singleton keeps returning that same instance.
        startupDependencyProvider.norlaVoManager
    }

    single<NorlaVoConsent> {
        NorlaVoConsent(get())
    }

    single<NorlaVoMaskHook> {
        NorlaVoMaskHook(get())
    }
}
