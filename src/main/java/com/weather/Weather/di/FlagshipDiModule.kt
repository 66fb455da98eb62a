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

import android.app.ActivityManager
import android.os.Build
import com.weather.Weather.BuildConfig
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger
import com.weather.corgikit.analytics.marketing.MarketingEvent
import com.weather.corgikit.context.stores.appStateForPrivacy
import com.weather.upsx.UpsxLib
import com.weather.util.persistance.preferences.FilePreference
import android.content.Context
import com.weather.Weather.exceptions.DefaultUncaughtExceptionHandler
import com.weather.Weather.migration.MainLegacyDataMigrator
import com.weather.Weather.modal.MainApplicationModal
import com.weather.Weather.norlavo.AmpNorlaVoMaskHook
import com.weather.Weather.norlavo.MainNorlaVoManager
import com.weather.Weather.norlavo.RegimeNorlaVoConsent
import com.weather.Weather.sdui.AppStateSduiParamsSource
import com.weather.Weather.startup.NewRelicBuild
import com.weather.Weather.upsx.MainForegroundStateProvider
import com.weather.Weather.utils.AppResourceProvider
import com.weather.corgikit.account.email.EmailCommunicationsApiCreator
import com.weather.corgikit.context.MainAppStateRepository
import com.weather.corgikit.diagnostics.repository.MainDiagnosticsRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.PeriodicBackgroundLocationUpdatesFeatureKey
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.model.UrlProvider
import com.weather.corgikit.resources.AppWeatherIconResourceProvider
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.staticassets.StaticAssetsService
import com.weather.corgikit.staticassets.TranslationsService
import com.weather.corgikit.staticassets.features.repository.MainRestrictedCountriesFeatureRepository
import com.weather.corgikit.support.externalreference.SupportExternalReferenceApiCreator
import com.weather.helios.interstitial.MainInterstitialAdCoordinator
import com.weather.helios.interstitial.MainInterstitialAdRepository
import com.weather.helios.utils.MainAdvertisingIdProvider
import com.weather.location.service.sunv3.V3LocationService
import com.weather.resources.LightColors
import com.weather.resources.resolveAppColors
import com.weather.util.android.MainApplicationLifeCycleFlow
import com.weather.util.security.toStringKeyProvider
import com.weather.util.uuid.MainUUIDProvider
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit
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
/**
 * The parameters are captured by the module's lambdas, so their definitions always return these
 * exact instances instead of building new ones.
 */
fun getFlagshipDiModule(
    dependencyProvider: StartupDependencyProvider,
    startup: Startup,
    logger: Logger,
    nonFatalLogger: NonFatalLogger,
    pangeaHttpClient: HttpClient,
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
        MainApplicationLifeCycleFlow(get<CoroutineScope>(), get<ApplicationLifeCycleOwner>())
    }

    single<ForegroundStateProvider> {
        // Built on the `ApplicationLifeCycleFlow` and `ApplicationLifeCycleOwner` singletons
        // above, so it shares their lifecycle state.
        MainForegroundStateProvider(
            applicationLifeCycleFlow = get(),
            applicationLifeCycleOwner = get(),
            scope = get(),
        )
    }

    single<StartupDependencyProvider> { dependencyProvider }

    single<AdvertisingIdProvider> {
        MainAdvertisingIdProvider(
            context = get(),
            scope = get(),
            logger = get(),
            applicationLifeCycleFlow = get(),
        )
    }

    single<HttpClient> { pangeaHttpClient }

    single<Startup> { startup }

    // `Keys` is built once, and the two qualified `KeyProvider` definitions below each expose one
    // property of that single instance.
    single<Keys> { Keys(get(), get(), get(), NewRelicBuild.current.isRelease) }
    // The qualifier is required to tell this `KeyProvider` apart from the `upsx` one, and a
    // consumer must request it with the same `KoinNamed.Keys` name. Mew keys give their apiKey,
    // UPSx keys their id.
    single<KeyProvider<String>>(qualifier = KoinNamed.Keys.mew) { get<Keys>().mew.toStringKeyProvider { it.apiKey } }
    single<KeyProvider<String>>(qualifier = KoinNamed.Keys.upsx) { get<Keys>().upsx.toStringKeyProvider { it.id } }

    // Each qualified `DeferredValue<*>` is a separate holder that shares one declared type. A
    // consumer only receives this holder when it asks with
    // `KoinNamed.Deferred.staticAssetsService`. The service is built once the host's URL is known.
    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.staticAssetsService) {
        val host = get<Host>()
        DeferredValue(logger, get<CoroutineScope>()) {
            createRetrofitService(host.staticAssets.await().url, StaticAssetsService::class.java)
        }
    }

    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.translationsService) {
        val host = get<Host>()
        DeferredValue(logger, get<CoroutineScope>()) {
            createRetrofitService(host.translations.await().url, TranslationsService::class.java)
        }
    }

    // `factory` means each lookup gets a fresh `KeysDecoder`, unlike the singleton `Keys` it is
    // built from.
    factory<KeysDecoder> { KeysDecoder(get()) }

    // The companion object of `LocaleProvider` is the provider itself.
    single<LocaleProvider> { LocaleProvider }
    single<LocationService> {
        val urlProvider = get<UrlProvider>()
        V3LocationService(
            config = V3LocationService.Config(
                cacheDir = get<Context>().cacheDir,
                baseUrl = { urlProvider.getLocationServiceUrl() },
                apiKey = get<Keys>().sun.toStringKeyProvider { it.apiKey },
                localeProvider = get(),
            ),
            timeProvider = get(),
            logger = get(),
            okHttpClientBuilder = get(),
            retrier = get(),
            networkStateReader = get(),
        )
    }

    single<LocalTranslationProvider> { LocalTranslationProvider(onlineTranslator = get(), defaultTranslator = get()) }
    single<UpsxExceptionIgnoreForcedLogoutListFeatureRepository> {
        UpsxExceptionIgnoreForcedLogoutListFeatureRepository(scope = get(), featureRepository = get())
    }
    single<RestrictedCountriesFeatureRepository> {
        MainRestrictedCountriesFeatureRepository(featuresRepository = get(), scope = get())
    }

    // `bind<Interceptor>()` also registers this singleton under `Interceptor`, so the same
    // instance can be found by its concrete type or through `getAll<Interceptor>()` along with the
    // other two interceptors below.
    single<ExceptionWrapperInterceptor> { ExceptionWrapperInterceptor() }.bind<Interceptor>()
    single<UserAgentInterceptor> { UserAgentInterceptor("flagship", "16.31.0") }.bind<Interceptor>()
    single<GeoIpMockInterceptor> { GeoIpMockInterceptor(get(), get()) }.bind<Interceptor>()

    single<ResourceProvider> {
        // The repository is resolved once here, but the colors lambda reads a new snapshot each
        // time it is called, so a theme change shows on the next read. The light palette is used
        // when the theme can't be resolved.
        val appStateRepository = get<AppStateRepository>()
        AppResourceProvider(
            get<Context>(),
            listOf<StringProvider>(get<RemoteTranslationsProvider>(), get<LocalTranslationProvider>()),
            {
                try {
                    resolveAppColors(appStateRepository.snapshot().theme)
                } catch (e: Exception) {
                    LightColors
                }
            }
        )
    }
    // The same instance as `ResourceProvider`, which is also a `StringProvider`.
    single<StringProvider> { get<ResourceProvider>() }
    single<WeatherIconResourceProvider> { AppWeatherIconResourceProvider(get()) }
    single<LocationRepository> { LocationRepository(get<LocationService>(), get<Logger>()) }
    single<BackgroundLocationCommitter> {
        val featureProvider = get<FeatureProvider>()
        BackgroundLocationCommitter(
            { featureProvider.featureNow(PeriodicBackgroundLocationUpdatesFeatureKey).config },
            get(),
            get(),
            get(),
            get(),
        )
    }
    single<TimeProvider> { TimeProvider }
    single<UUIDProvider> { MainUUIDProvider() }
    // These state stores are factories, so every resolution creates a new store, and two consumers
    // never share one unless the reference is passed between them.
    factory<AppInMemoryStateStore> { AppInMemoryStateStore(get<Context>()) }
    factory<AppPersistentStateStore> { AppPersistentStateStore(get<Context>(), get<LegacyPreferences>()) }
    factory<LocationStateStore> {
        // Only the permission reader uses a qualifier; the other arguments resolve by type alone.
        LocationStateStore(
            get(),
            get(KoinNamed.PermissionLevelReader.location),
            get(),
            get(),
            get(),
        )
    }
    factory<PrivacyRefreshWorker> {
        PrivacyRefreshWorker(
            get(KoinNamed.Deferred.privacyService),
            get(KoinNamed.AppValidators.restrictedCountries),
            get(),
            get(),
            get(),
            get(),
            get(),
            get<Context>().appStateForPrivacy,
        )
    }
    factory<PrivacyStateStore> { PrivacyStateStore(get(), get(), get(), get()) }

    single<EmailCommunicationRepository> {
        EmailCommunicationRepository(
            get<CoroutineScope>(),
            get<Logger>(),
            get<UpsxLib>(),
            get<AppStateRepository>(),
            get<EmailCommunicationService>(),
        )
    }
    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.emailCommunicationsApiCreator) {
        // Unlike the holders at the top, this one resolves its logger from the container instead
        // of using the captured `logger`.
        val urlProvider = get<UrlProvider>()
        val upsxLib = get<UpsxLib>()
        val creatorLogger = get<Logger>()
        val okHttpClientBuilder = get<OkHttpClient.Builder>()
        DeferredValue(get<Logger>(), get<CoroutineScope>()) {
            // The creator is made once the profile service URL is known.
            val url = urlProvider.getProfileServiceUrl()
            EmailCommunicationsApiCreator({ url }, upsxLib, creatorLogger, okHttpClientBuilder)
        }
    }
    single<EmailCommunicationService> {
        EmailCommunicationService(
            get(qualifier = KoinNamed.Deferred.emailCommunicationsApiCreator),
            get(),
            get(),
        )
    }

    single<SupportReferenceGenerator> { SupportReferenceGenerator(timeProvider = get()) }
    single<DeferredValue<*>>(qualifier = KoinNamed.Deferred.supportExternalReferenceApiCreator) {
        val urlProvider = get<UrlProvider>()
        val creatorLogger = get<Logger>()
        val okHttpClientBuilder = get<OkHttpClient.Builder>()
        DeferredValue(get<Logger>(), get<CoroutineScope>()) {
            // The creator is made once the profile service URL is known.
            val url = urlProvider.getProfileServiceUrl()
            SupportExternalReferenceApiCreator({ url }, creatorLogger, okHttpClientBuilder)
        }
    }
    single<SupportExternalReferenceRepository> {
        SupportExternalReferenceRepository(
            apiCreator = get(qualifier = KoinNamed.Deferred.supportExternalReferenceApiCreator),
            referenceGenerator = get(),
            appStateRepository = get(),
            dispatchers = get(),
            logger = get(),
        )
    }
    single<SupportMetadataBuilder> {
        // The context is resolved once, and the memory lambda captures it, so each later call
        // reads the current memory state without another Koin lookup.
        val context: Context = get()
        SupportMetadataBuilder(
            appStateRepository = get(),
            upsxLib = get(),
            prefs = get(),
            purchaseRepository = get(),
            twcIdProvider = get(),
            memoryLevelProvider = { memoryLevel(context) },
            osVersionProvider = { Build.VERSION.RELEASE },
        )
    }
    single<SupportUrlResolver> {
        SupportUrlResolver(
            metadataBuilder = get(),
            repository = get(),
            newRelicInstance = get(),
            localeProvider = get(),
            logger = get(),
        )
    }

    factory<MapSettingsStateStore> { MapSettingsStateStore(get(), get(), get(), get(), get()) }
    factory<UpsxStateStore> {
        UpsxStateStore(
            upsxLib = get(),
            logger = get(),
            context = get(),
            dispatchers = get(),
        )
    }
    factory<SubscriptionStateStore> {
        SubscriptionStateStore(
            dispatchers = get(),
            upsxLib = get(),
            logger = get(),
        )
    }

    single<AppStateRepository> {
        MainAppStateRepository(
            stateStore = get(),
            appPersistentStateStore = get(),
            locationStateStore = get(),
            privacyStateStore = get(),
            mapSettingsStateStore = get(),
            upsxStateStore = get(),
            logger = get(),
            diagnosticsRepository = get(),
            profiler = get(),
            subscriptionStateStore = get(),
            mainApplicationValidator = get(),
        )
    }
    single<WeatherParamsSource> { AppStateSduiParamsSource(get()) }

    // The provider reads the build flag each time it is asked.
    single<IsUnsecuredBuildProvider> { IsUnsecuredBuildProvider { BuildConfig.IS_UNSECURED_BUILD } }

    // `DiagnosticsRepository` and `Host` receive the captured `logger` directly, which is the same
    // object the `Logger` singleton returns.
    single<DiagnosticsRepository> { MainDiagnosticsRepository(logger, get(), get(), get()) }
    single<Host> { Host(get(), get(), logger, get()) }
    single<UncaughtExceptionHandlerFactory> {
        // getAll collects every registered handler; with none registered the list is empty.
        DefaultUncaughtExceptionHandler.Factory(
            exceptionHandlers = getAll(),
            logger = get(),
        )
    }

    single<NetworkStateReader> {
        // The reader is not constructed here; it is read from `dependencyProvider` on first
        // resolution and then cached as a singleton.
        dependencyProvider.networkStateReader
    }

    // Every member of `LokiConfig` keeps its default.
    single<LokiConfig> { object : LokiConfig {} }
    @Suppress("DEPRECATION")
    single<LegacyPreferences> { LegacyPreferences() }
    // A file preference keyed by "analyticsIdentifier".
    single<Prefs> { FilePreference("analyticsIdentifier") }

    single<InterstitialAdRepository> {
        MainInterstitialAdRepository(get(), get(), get())
    }

    single<InterstitialAdCoordinator> {
        // The marketing logger is resolved once and captured by both callbacks.
        val marketingAnalyticsLogger = get<MarketingAnalyticsLogger>()
        MainInterstitialAdCoordinator(
            scope = get(),
            heliosCoreService = get(),
            interstitialRepo = get(),
            logger = get(),
            systemUiController = get(),
            onAdShownFullScreen = { marketingAnalyticsLogger.logMarketingEvent(MarketingEvent.InterstitialSeenEvent()) },
            onAdDismissedFullScreen = { marketingAnalyticsLogger.logMarketingEvent(MarketingEvent.InterstitialDismissedEvent()) },
        )
    }

    // getAll gathers every registered `ApplicationValidator`; when none are registered, the list
    // passed in is empty.
    factory<MainApplicationValidator> {
        MainApplicationValidator(validators = getAll<ApplicationValidator>())
    }

    // The qualifier names this validator, and `bind<ApplicationValidator>()` also lists it under
    // the interface, so `getAll<ApplicationValidator>()` can include it. Because it is a factory,
    // each lookup gets a new instance. The repository is passed as a lambda, so it is resolved
    // only when the validator calls it.
    factory<RestrictedCountriesValidator>(qualifier = KoinNamed.AppValidators.restrictedCountries) {
        RestrictedCountriesValidator(
            logger = get(),
            restrictedCountriesFeatureRepository = { get<RestrictedCountriesFeatureRepository>() },
        )
    }.bind<ApplicationValidator>()

    single<ApplicationModal> {
        MainApplicationModal(
            scope = get(),
            appStateRepository = get(),
            logger = get(),
        )
    }

    // This returns the captured `nonFatalLogger` parameter, so every consumer shares the instance
    // created at startup.
    single<NonFatalLogger> { nonFatalLogger }

    single<LoggableMetadata> { LoggableMetadata(get(), get(), get(), get(), get(), get(), get(), "release_16.31.0") }

    single<LegacyDataMigrator> { MainLegacyDataMigrator() }

    single<NorlaVoManager> {
        // The manager is built for the application that `dependencyProvider` holds.
        MainNorlaVoManager(dependencyProvider.application)
    }

    single<NorlaVoConsent> {
        RegimeNorlaVoConsent(get(), get())
    }

    single<NorlaVoMaskHook> {
        AmpNorlaVoMaskHook()
    }
}

/**
 * Builds a Retrofit service on the scope's shared OkHttpClient for the given base URL; scalars
 * gets the first pick before Moshi.
 */
private fun <T> Scope.createRetrofitService(baseUrl: String, service: Class<T>): T =
    Retrofit.Builder()
        .client(get<OkHttpClient>())
        .baseUrl(baseUrl)
        .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.scalars))
        .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.moshi))
        .build()
        .create(service)

/**
 * "Low" or "Normal" from the system's low-memory flag; null when the system service is not an
 * ActivityManager.
 */
private fun memoryLevel(context: Context): String? {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager?.getMemoryInfo(memoryInfo)
    return activityManager?.let { if (memoryInfo.lowMemory) "Low" else "Normal" }
}
