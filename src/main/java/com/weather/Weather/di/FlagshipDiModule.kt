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
import android.content.Context
import android.os.Build
import androidx.room.Room
import com.weather.Weather.BuildConfig
import com.weather.Weather.exceptions.DefaultUncaughtExceptionHandler
import com.weather.Weather.exceptions.UncaughtExceptionHandlerFactory
import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.migration.LegacyDataMigrator
import com.weather.Weather.migration.LegacyPreferences
import com.weather.Weather.migration.MainLegacyDataMigrator
import com.weather.Weather.modal.MainApplicationModal
import com.weather.Weather.sessionreplay.AmpSessionReplayMaskHook
import com.weather.Weather.sessionreplay.MainSessionReplayManager
import com.weather.Weather.sessionreplay.SessionReplayConsent
import com.weather.Weather.sessionreplay.SessionReplayManager
import com.weather.Weather.sessionreplay.RegimeSessionReplayConsent
import com.weather.Weather.sdui.AppStateSduiParamsSource
import com.weather.Weather.startup.BackgroundLocationCommitter
import com.weather.Weather.startup.Startup
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.Weather.upsx.MainForegroundStateProvider
import com.weather.Weather.utils.AppResourceProvider
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.Weather.widgets.repository.WidgetLocationDatabase
import com.weather.b2c.mobile.flagshipdata.WeatherParamsSource
import com.weather.corgikit.LokiConfig
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.account.email.EmailCommunicationService
import com.weather.corgikit.account.email.EmailCommunicationsApiCreator
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger
import com.weather.corgikit.analytics.marketing.MarketingEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.MainAppStateRepository
import com.weather.corgikit.context.stores.AppInMemoryStateStore
import com.weather.corgikit.context.stores.AppPersistentStateStore
import com.weather.corgikit.context.stores.LocationStateStore
import com.weather.corgikit.context.stores.MapSettingsStateStore
import com.weather.corgikit.context.stores.PrivacyRefreshWorker
import com.weather.corgikit.context.stores.PrivacyStateStore
import com.weather.corgikit.context.stores.SubscriptionStateStore
import com.weather.corgikit.context.stores.UpsxStateStore
import com.weather.corgikit.context.stores.appStateForPrivacy
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.diagnostics.GeoIpMockInterceptor
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.repository.MainDiagnosticsRepository
import com.weather.corgikit.diagnostics.ui.home.DiagnosticsAppInfo
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.PeriodicBackgroundLocationUpdatesFeatureKey
import com.weather.corgikit.model.UrlProvider
import com.weather.corgikit.process.ApplicationValidator
import com.weather.corgikit.process.MainApplicationValidator
import com.weather.corgikit.process.RestrictedCountriesValidator
import com.weather.corgikit.resources.AppWeatherIconResourceProvider
import com.weather.corgikit.resources.LocalTranslationProvider
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.security.Keys
import com.weather.corgikit.security.KeysDecoder
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.StaticAssetsService
import com.weather.corgikit.staticassets.TranslationsService
import com.weather.corgikit.staticassets.features.repository.MainRestrictedCountriesFeatureRepository
import com.weather.corgikit.staticassets.features.repository.RestrictedCountriesFeatureRepository
import com.weather.corgikit.staticassets.features.repository.UpsxExceptionIgnoreForcedLogoutListFeatureRepository
import com.weather.corgikit.support.externalreference.SupportExternalReferenceApiCreator
import com.weather.corgikit.support.externalreference.SupportExternalReferenceRepository
import com.weather.corgikit.support.externalreference.SupportMetadataBuilder
import com.weather.corgikit.support.externalreference.SupportReferenceGenerator
import com.weather.corgikit.support.externalreference.SupportUrlResolver
import com.weather.helios.interstitial.InterstitialAdCoordinator
import com.weather.helios.interstitial.InterstitialAdRepository
import com.weather.helios.interstitial.MainInterstitialAdCoordinator
import com.weather.helios.interstitial.MainInterstitialAdRepository
import com.weather.helios.utils.MainAdvertisingIdProvider
import com.weather.location.repository.LocationRepository
import com.weather.location.service.LocationService
import com.weather.location.service.sunv3.V3LocationService
import com.weather.pangea.network.HttpClient
import com.weather.purchases.internal.PurchaseLibConfigProvider
import com.weather.resources.AppColors
import com.weather.resources.LightColors
import com.weather.resources.resolveAppColors
import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.UpsxLib
import com.weather.util.ads.AdvertisingIdProvider
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.android.MainApplicationLifeCycleFlow
import com.weather.util.coroutines.DeferredValue
import com.weather.util.datetime.TimeProvider
import com.weather.util.locale.LocaleProvider
import com.weather.util.locale.MainLocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.ExceptionWrapperInterceptor
import com.weather.util.net.NetworkStateReader
import com.weather.util.net.UserAgentInterceptor
import com.weather.util.persistance.preferences.FilePreference
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.security.KeyProvider
import com.weather.util.security.toStringKeyProvider
import com.weather.util.ui.SessionReplayMaskHook
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.StringProvider
import com.weather.util.uuid.MainUUIDProvider
import com.weather.util.uuid.UUIDProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The parameters are captured by the module's lambdas, so their definitions always return these
 * exact instances instead of building new ones. The definitions' bodies follow the classes'
 * constructors; where a class is declared nowhere yet, they follow the other versions of this
 * module (FlagshipDiModule.2/.3, FlagshipDiModuleKt.2-.5).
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
        MainApplicationLifeCycleFlow(scope = get(), lifeCycleOwner = get())
    }

    single<ForegroundStateProvider> {
        MainForegroundStateProvider(applicationLifeCycleFlow = get(), applicationLifeCycleOwner = get(), scope = get())
    }

    single<StartupDependencyProvider> { dependencyProvider }

    single<AdvertisingIdProvider> {
        MainAdvertisingIdProvider(context = get(), scope = get(), logger = get(), applicationLifeCycleFlow = get())
    }

    single<HttpClient> { pangeaHttpClient }

    single<Startup> { startup }

    // `Keys` is built once, and the two qualified `KeyProvider` definitions below each expose one
    // property of that single instance as a string key.
    single<Keys> { Keys(logger = get(), lokiDataRepository = get(), lokiConfig = get()) }
    // The qualifier is required to tell this `KeyProvider` apart from the `upsx` one, and a
    // consumer must request it with the same `KoinNamed.Keys` name.
    single<KeyProvider<String>>(qualifier = KoinNamed.Keys.mew) { get<Keys>().mew.toStringKeyProvider { it.apiKey } }
    single<KeyProvider<String>>(qualifier = KoinNamed.Keys.upsx) { get<Keys>().upsx.toStringKeyProvider { it.id } }

    // The static assets and translations services are Retrofit services on the host that Loki
    // names for each; the holders build them once that host is known.
    single(qualifier = KoinNamed.Deferred.staticAssetsService) {
        val host = get<Host>()
        DeferredValue(logger, get()) {
            Retrofit.Builder()
                .baseUrl(host.staticAssets.await().url)
                .client(get<OkHttpClient>())
                .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.scalars))
                .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.moshi))
                .build()
                .create(StaticAssetsService::class.java)
        }
    }

    single(qualifier = KoinNamed.Deferred.translationsService) {
        val host = get<Host>()
        DeferredValue(logger, get()) {
            Retrofit.Builder()
                .baseUrl(host.translations.await().url)
                .client(get<OkHttpClient>())
                .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.scalars))
                .addConverterFactory(get<Converter.Factory>(KoinNamed.RetrofitConverters.moshi))
                .build()
                .create(TranslationsService::class.java)
        }
    }

    // `factory` means each lookup gets a fresh `KeysDecoder`, unlike the singleton `Keys` it is
    // built from.
    factory<KeysDecoder> { KeysDecoder(get()) }

    single<LocaleProvider> { MainLocaleProvider() }
    single<LocationService> {
        V3LocationService(
            config = V3LocationService.Config(
                cacheDir = get<Context>().cacheDir,
                baseUrl = { get<UrlProvider>().getLocationServiceUrl() },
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

    single<LocalTranslationProvider> { LocalTranslationProvider(context = get(), logger = get()) }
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
    single<UserAgentInterceptor> { UserAgentInterceptor(BuildConfig.APP_TYPE, BuildConfig.VERSION_NAME) }.bind<Interceptor>()
    single<GeoIpMockInterceptor> { GeoIpMockInterceptor(lokiDataRepository = get(), logger = get()) }.bind<Interceptor>()

    single<ResourceProvider> {
        val appStateRepository = get<AppStateRepository>()
        AppResourceProvider(
            context = get(),
            stringProviders = listOf(get<RemoteTranslationsProvider>(), get<LocalTranslationProvider>()),
            appColorsProvider = {
                try {
                    resolveAppColors(appStateRepository.snapshot().theme)
                } catch (e: Exception) {
                    LightColors
                }
            },
        )
    }
    single<StringProvider> { get<ResourceProvider>() }
    single<WeatherIconResourceProvider> { AppWeatherIconResourceProvider(get()) }
    factory<AppColors> {
        try {
            resolveAppColors(get<AppStateRepository>().snapshot().theme)
        } catch (e: Exception) {
            LightColors
        }
    }
    single<LocationRepository> { LocationRepository(service = get(), logger = get()) }
    single<BackgroundLocationCommitter> {
        val featureProvider = get<FeatureProvider>()
        BackgroundLocationCommitter(
            config = {
                featureProvider.feature(PeriodicBackgroundLocationUpdatesFeatureKey).first()
                    .takeIf { it.isOn }?.config
            },
            appStateRepository = get(),
            locationRepository = get(),
            networkStateReader = get(),
            logger = get(),
        )
    }
    single<TimeProvider> { TimeProvider }
    single<UUIDProvider> { MainUUIDProvider() }
    // These state stores are factories, so every resolution creates a new store, and two consumers
    // never share one unless the reference is passed between them.
    factory<AppInMemoryStateStore> { AppInMemoryStateStore() }
    factory<AppPersistentStateStore> { AppPersistentStateStore(context = get(), migrationTwcPrefsProvider = get<LegacyPreferences>()) }
    factory<LocationStateStore> {
        LocationStateStore(get<Context>())
    }
    factory<PrivacyRefreshWorker> {
        PrivacyRefreshWorker(
            privacyService = get(KoinNamed.Deferred.privacyService),
            applicationValidator = get(KoinNamed.AppValidators.restrictedCountries),
            logger = get(),
            keys = get(),
            scope = get(),
            retrier = get(),
            networkStateReader = get(),
            privacyDataStore = get<Context>().appStateForPrivacy,
        )
    }
    factory<PrivacyStateStore> {
        PrivacyStateStore(context = get(), logger = get(), privacyRefreshWorker = get(), dispatcher = get())
    }

    single<EmailCommunicationRepository> {
        EmailCommunicationRepository(get<CoroutineScope>(), get<Logger>(), get<UpsxLib>(), get<AppStateRepository>(), get<EmailCommunicationService>())
    }
    single(qualifier = KoinNamed.Deferred.emailCommunicationsApiCreator) {
        val host = get<Host>()
        DeferredValue(logger, get()) {
            EmailCommunicationsApiCreator(
                urlProvider = { host.emailCommunications.last.url.toHttpUrl() },
                upsxLib = get(),
                logger = get(),
                okHttpClientBuilder = get(),
            )
        }
    }
    single<EmailCommunicationService> {
        EmailCommunicationService(apiCreator = get(KoinNamed.Deferred.emailCommunicationsApiCreator), cookieProvider = get(), logger = get())
    }

    single<SupportReferenceGenerator> { SupportReferenceGenerator(timeProvider = get()) }
    single(qualifier = KoinNamed.Deferred.supportExternalReferenceApiCreator) {
        val host = get<Host>()
        DeferredValue(logger, get()) {
            SupportExternalReferenceApiCreator(
                urlProvider = { host.supportExternalReference.last.url.toHttpUrl() },
                logger = get(),
                okHttpClientBuilder = get(),
            )
        }
    }
    single<SupportExternalReferenceRepository> {
        SupportExternalReferenceRepository(
            apiCreator = get(KoinNamed.Deferred.supportExternalReferenceApiCreator),
            referenceGenerator = get(),
            appStateRepository = get(),
            dispatchers = get(),
            logger = get(),
        )
    }
    single<SupportMetadataBuilder> {
        val context: Context = get()
        SupportMetadataBuilder(
            appStateRepository = get(),
            upsxLib = get(),
            prefs = get(),
            purchasesLib = get(),
            twcIdProvider = get(),
            memoryStatusProvider = { memoryLevel(context).orEmpty() },
            osReleaseProvider = { Build.VERSION.RELEASE },
        )
    }
    single<PurchaseLibConfigProvider> { MainPurchaseLibConfigProvider(featureFlagsRepository = get()) }

    single<SupportUrlResolver> {
        SupportUrlResolver(metadataBuilder = get(), repository = get(), newRelicInstance = get(), localeProvider = get(), logger = get())
    }

    factory<MapSettingsStateStore> {
        MapSettingsStateStore(context = get(), upsxLib = get(), logger = get(), dispatcher = get(), networkStateReader = get())
    }
    factory<UpsxStateStore> { UpsxStateStore(context = get(), upsxLib = get(), logger = get(), dispatcher = get()) }
    factory<SubscriptionStateStore> { SubscriptionStateStore(dispatchers = get(), upsxLib = get(), logger = get()) }

    single<AppStateRepository> {
        MainAppStateRepository(
            inMemoryStateStoreDelegate = get(),
            appPersistentStateStore = get(),
            upsxStateStore = get(),
            locationStateStore = get(),
            privacyStateStore = get(),
            mapSettingsStateStore = get(),
            logger = get(),
            diagnosticRepo = get(),
            profiler = get(),
            subscriptionStateStore = get(),
            applicationValidator = get(),
        )
    }
    single<WeatherParamsSource> { AppStateSduiParamsSource(get()) }

    single<IsUnsecuredBuildProvider> {
        object : IsUnsecuredBuildProvider {
            override fun isUnsecuredBuild(): Boolean = BuildConfig.IS_UNSECURED_BUILD
        }
    }

    // `DiagnosticsRepository` and `Host` receive the captured `logger` directly, which is the same
    // object the `Logger` singleton returns.
    single<DiagnosticsRepository> {
        MainDiagnosticsRepository(logger = logger, loki = get(), context = get(), isUnsecuredBuildProvider = get())
    }
    factory<DiagnosticsAppInfo> {
        DiagnosticsAppInfo(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, BuildConfig.APP_ID, BuildConfig.APP_TYPE, get<AppStateRepository>().snapshot().fcmToken.orEmpty())
    }
    single<Host> { Host(lokiDataRepository = get(), lokiConfig = get(), logger = logger, dispatcher = get()) }
    single<UncaughtExceptionHandlerFactory> {
        DefaultUncaughtExceptionHandler.Factory(others = getAll(), logger = get())
    }

    single<NetworkStateReader> {
        // The reader is not constructed here; it is read from `dependencyProvider` on first
        // resolution and then cached as a singleton.
        dependencyProvider.networkStateReader
    }

    // The home-screen widgets' databases: the current one, named after its table, and the older
    // location-only one that WidgetDbMigrationJob merges into it.
    single<WidgetDatabase> {
        Room.databaseBuilder(get(), WidgetDatabase::class.java, "widget_data")
            .addMigrations(WidgetDatabase.MIGRATION_1_2)
            .build()
    }
    single<WidgetLocationDatabase> {
        Room.databaseBuilder(get(), WidgetLocationDatabase::class.java, "widget_location").build()
    }

    single<LokiConfig> {
        object : LokiConfig {
            override val authority: String = BuildConfig.LOKI_AUTHORITY
            override val useDevEnvironment: Boolean = BuildConfig.USE_DEV_ENV
        }
    }
    single<LegacyPreferences> { LegacyPreferences() }
    single<Prefs> { FilePreference("analyticsIdentifier") }

    single<InterstitialAdRepository> {
        MainInterstitialAdRepository(scope = get(), heliosCoreService = get(), logger = get())
    }

    single<InterstitialAdCoordinator> {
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

    // Each lookup gets a new validator over every `ApplicationValidator` registered so far.
    factory<MainApplicationValidator> {
        MainApplicationValidator(validators = getAll())
    }

    // The qualifier names this validator, and `bind<ApplicationValidator>()` also lists it under
    // the interface, so `getAll<ApplicationValidator>()` can include it. Because it is a factory,
    // each lookup gets a new instance.
    factory<RestrictedCountriesValidator>(qualifier = KoinNamed.AppValidators.restrictedCountries) {
        RestrictedCountriesValidator(
            logger = get(),
            restrictedCountriesFeatureRepository = { get() },
        )
    }.bind<ApplicationValidator>()

    single<ApplicationModal> {
        MainApplicationModal(scope = get(), appStateRepository = get(), logger = get())
    }

    // This returns the captured `nonFatalLogger` parameter, so every consumer shares the instance
    // created at startup.
    single<NonFatalLogger> { nonFatalLogger }

    single<LoggableMetadata> {
        LoggableMetadata(
            diagnosticsRepo = get(),
            appStateRepository = get(),
            host = get(),
            analyticsIdentifierProvider = get(),
            twcIdProvider = get(),
            networkStateReader = get(),
            featureProvider = get(),
            buildBranch = BuildConfig.BUILD_BRANCH,
        )
    }

    single<LegacyDataMigrator> { MainLegacyDataMigrator() }

    single<SessionReplayManager> { MainSessionReplayManager(application = get()) }

    single<SessionReplayConsent> {
        RegimeSessionReplayConsent(appStateRepository = get(), featureProvider = get())
    }

    single<SessionReplayMaskHook> {
        AmpSessionReplayMaskHook()
    }
}

/**
 * "Low" when the system reports low memory, "Normal" otherwise; null when the activity manager
 * can't be had.
 */
private fun memoryLevel(context: Context): String? {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager?.getMemoryInfo(memoryInfo)
    return activityManager?.let { if (memoryInfo.lowMemory) "Low" else "Normal" }
}
