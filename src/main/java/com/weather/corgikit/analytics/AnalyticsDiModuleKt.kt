/*
 * Builds a Koin module of analytics singletons: the sign-up handler, the analytics serializers,
 * the analytics services, the onboarding logger, the context repository and its providers, the
 * node repository, the identity providers, the user-attribute providers and their repository, the
 * observers, the screens' analytics handlers and the analytics database. Each definition
 * resolves its constructor arguments from the container with get(), builds the instance, may log
 * how long that took, and returns the instance as the lambda's last expression. Koin runs a
 * single's lambda only the first time the type is requested, so each timing is logged at most once
 * per container. The definitions share no state but the container, so their order in the block
 * does not change how they resolve.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.AlertSubscriptionChangedAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ApplicationLifeCycleAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ConsentSaleOfDataAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ConsentSensitiveDataAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ConsentStateAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.CurrentLocationChangeAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.DeviceLocationAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.FirstTimeLaunchAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.IsLoggedInUserAttributeChangesObserver
import com.weather.corgikit.analytics.analytics.observer.LocationPermissionChangeAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.NotificationPermissionChangeAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.NotificationReceivedAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingAppCrashEventsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingArticleViewedEventsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingEventsAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.PrimaryIdPartnersSyncObserver
import com.weather.corgikit.analytics.analytics.observer.UserChangesAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.UserAttributesAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ZoomLevelAnalyticsObserver
import com.weather.corgikit.analytics.session.UserSessionAnalyticsObserver
import com.weather.corgikit.analytics.util.AnalyticsNotificationReceivedHandler
import com.weather.corgikit.analytics.util.MainAnalyticsNotificationReceivedHandler
import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsSerializer
import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.context.AnalyticsContextDataStore
import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.context.MainAnalyticsContextDataStore
import com.weather.corgikit.analytics.context.MainAnalyticsContextRepository
import com.weather.corgikit.analytics.context.MainModuleIndexDataStore
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.MainContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.MainContractResolver
import com.weather.corgikit.features.FeatureProvider
import com.weather.experiments.Experiments
import com.weather.corgikit.analytics.context.ModuleIndexDataStore
import com.weather.corgikit.analytics.context.provider.AnalyticsDateTimeContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsOnboardingScreenContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsPhysicalCountryContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsPhysicalStateContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsRegimeContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsSessionContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsWeatherModeContextProvider
import com.weather.corgikit.analytics.conversion.AnalyticsConversionDataStore
import com.weather.corgikit.analytics.conversion.MainAnalyticsConversionDataStore
import com.weather.corgikit.analytics.conversion.MainAnalyticsConversionListener
import com.weather.corgikit.analytics.database.AnalyticsDB
import com.weather.corgikit.analytics.node.AnalyticsNodeDataStore
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.analytics.node.MainAnalyticsNodeDataStore
import com.weather.corgikit.analytics.node.MainAnalyticsNodeRepository
import com.weather.corgikit.analytics.node.MainAnalyticsNodesLogger
import com.weather.corgikit.analytics.partners.AnalyticsPartnersRepository
import com.weather.corgikit.analytics.partners.MainAnalyticsPartnersRepository
import com.weather.corgikit.analytics.analytics.AnalyticsCrashHandler
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.session.MainAnalyticsSessionDataStore
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesRepository
import com.weather.corgikit.analytics.userattributes.MainAnalyticsUserAttributesRepository
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAlertSubscriptionsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppStateUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsConversionUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsDemographicsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsEmailSubscriptionUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsInterestsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsIsLoggedInUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsLocationAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsLocationAuthorizationAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPpidAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPremiumUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPrivacyUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPushAuthorizationUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRoutinesUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsWeatherFxUserAttributesProvider
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.analytics.util.MainAnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppWidgetsAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRegisteredStatusUserAttributesProvider
import com.weather.corgikit.analytics.util.AdMetricsUnitAndZoneFactory
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.AlertSubscriptionsPrefetcher
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import com.weather.corgikit.analytics.util.AnalyticsContentSharedHandler
import com.weather.corgikit.analytics.util.MainAnalyticsContentSharedHandler
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsExperimentsHandler
import com.weather.corgikit.analytics.util.AnalyticsHyperLinksClickHandler
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.analytics.util.AppCrashPersistenceHandler
import com.weather.corgikit.analytics.util.ExposureTrackingHandler
import com.weather.corgikit.analytics.util.MainExposureTrackingHandler
import com.weather.sensorkit.SensorKit
import com.weather.upsx.UpsxLib
import com.weather.util.android.SessionEventProvider
import com.weather.util.coroutines.DeferredValue
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleViewTracker
import com.weather.corgikit.analytics.util.MainAdMetricsUnitAndZoneFactory
import com.weather.corgikit.analytics.util.MainAlertSourceProvider
import com.weather.corgikit.analytics.util.MainAnalyticsAppWidgetsHandler
import com.weather.corgikit.analytics.util.MainAnalyticsBackChevronClickEventEnableStateHandler
import com.weather.corgikit.analytics.util.MainAnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.MainAnalyticsExperimentsHandler
import com.weather.corgikit.analytics.util.MainAnalyticsHyperLinksClickHandler
import com.weather.corgikit.analytics.util.MainAnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.MainAnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.analytics.util.MainAppCrashPersistenceHandler
import com.weather.corgikit.analytics.util.MainArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.MainArticleViewTracker
import com.weather.corgikit.analytics.util.MainPurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.MainVideoAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.MainVideoAnalyticsHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsHandler
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsPersistenceHandler
import com.weather.corgikit.identity.MainPrimaryUserIdProvider
import com.weather.corgikit.identity.MainTwcIdProvider
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.sdui.viewdata.IabData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.ui.impl.onboarding.MainOnboardingAnalytics
import com.weather.corgikit.ui.impl.onboarding.OnboardingAnalytics
import com.weather.corgikit.ui.impl.sdui.TabletModulePositions
import com.weather.util.datetime.DateISO8601
import androidx.room.Room
import com.appsflyer.AppsFlyerConversionListener
import com.weather.util.datetime.TimeProvider
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.bind
import org.koin.dsl.binds
import kotlinx.coroutines.flow.map
import com.weather.corgikit.analytics.analytics.serializer.AdSlotAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsNodeAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.DateISO8601AnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.IabDataAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.NodeIdAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsThemeUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsTransUnionAttributesProvider
import com.weather.corgikit.analytics.util.MainAnalyticsOnboardingLogger
import com.weather.corgikit.analytics.util.MainSignUpAnalyticsHandler
import com.weather.corgikit.analytics.util.SignUpAnalyticsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.retromode.RetroModeRepository
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns a new Module on each call, so it should be loaded into a container once. Two loaded
 * copies would declare the same bindings twice.
 */
fun getAnalyticsDiModule(): Module = module {
    // Each definition logs how long it took to create when a log adapter accepts "KoinDependency".
    single<SignUpAnalyticsHandler> {
        // Captured before construction, so the elapsed time also counts any dependencies that
        // get() has to create for the first time while building this handler.
        val start = System.currentTimeMillis()
        // Each get() resolves by the parameter's declared type. A type with no definition in any
        // loaded module makes this lambda throw on first request.
        val handler = MainSignUpAnalyticsHandler(
            analyticsLogger = get(),
            appsflyerLogger = get(),
            contextRepository = get(),
            coroutineScope = get()
        )
        // The logging block is repeated verbatim in every definition below; a change to it must be
        // made in each copy.
        val logcat = Logger.logcat
        // A collection that is passed raw to the filters and deduplicated with distinct() only
        // when the adapters log it.
        val koinDependencies = dependencies
        // This check runs first so the message string is never built when no adapter accepts the
        // tag.
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            // The thread name shows which thread resolved the dependency. The number is plain
            // milliseconds, with two spaces before "took", e.g. start 1000 and now 1012 gives
            // "took 12".
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${MainSignUpAnalyticsHandler::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                // Rechecked per adapter so that only the adapters whose filter accepts the tag
                // receive the message, even when others in the list reject it.
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        // Declared as single<SignUpAnalyticsHandler>, so this instance is bound to the interface
        // and callers must request SignUpAnalyticsHandler rather than the concrete class.
        handler
    }

    // With no type argument, this and the following singles bind to the inferred concrete class,
    // so consumers must ask for that exact class.
    single {
        val start = System.currentTimeMillis()
        // Depends on an ad-metrics unit-and-zone factory that must be defined in some loaded
        // module.
        val analyticsSerializer = AdSlotAnalyticsSerializer(
            adMetricsUnitAndZoneFactory = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AdSlotAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // Needs no container lookups, so its logged time measures its constructor alone.
        val analyticsSerializer = DateISO8601AnalyticsSerializer()
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${DateISO8601AnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // The adapters argument is resolved by type as a whole, so the matching definition must
        // provide exactly that parameter type.
        val analyticsSerializer = IabDataAnalyticsSerializer(
            adapters = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${IabDataAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // Shares its analyticsNodeRepository lookup type with the node serializer further down, so
        // both receive the same instance if that repository is itself a single.
        val analyticsSerializer = NodeIdAnalyticsSerializer(
            nodeRepository = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${NodeIdAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // This constructor pulls the most dependencies, so its first request can take noticeably
        // longer than the other definitions.
        val analyticsService = MParticleAnalyticsService(
            application = get(),
            keys = get(),
            analyticsIdentifierProvider = get(),
            diagnosticsRepository = get(),
            featureProvider = get(),
            permissionLevelReader = get(KoinNamed.PermissionLevelReader.location),
            upsxLib = get(),
            prefs = FilePreference(fileName = "mparticle"),
            logger = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${MParticleAnalyticsService::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsService
    }

    // The marketing service: MoEngage's cards, its analytics service (with its geofencing service
    // over the SDK's geofence helper) and the early-init cache, and MarketingAnalyticsService,
    // which answers as the marketing logger, the cards provider and the in-app message controller.
    single<com.weather.corgikit.analytics.analytics.service.MoEngageCardsProvider> {
        logDependencyCreation<com.weather.corgikit.analytics.util.MoEngageCardsProviderDelegate> {
            com.weather.corgikit.analytics.util.MoEngageCardsProviderDelegate(get(), get<Logger>(), get())
        }
    }
    single {
        logDependencyCreation {
            com.weather.corgikit.analytics.analytics.service.MoEngageInitialization(
                com.weather.corgikit.analytics.analytics.service.MoEngageInitialization.cachePreferences(get()),
                com.weather.corgikit.analytics.analytics.service.MainMoEngageSdkInitializer(get()),
            )
        }
    }
    single<com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingSdkInternal> {
        logDependencyCreation { com.weather.corgikit.analytics.analytics.service.MainMoEngageGeoFencingSdkInternal(get()) }
    }
    single {
        logDependencyCreation {
            com.weather.corgikit.analytics.analytics.service.MoEngageAnalyticsService(
                appStateRepo = get(),
                application = get(),
                logger = get(),
                prefs = FilePreference("moEngage"),
                contextRepository = get(),
                scope = get(),
                moEngageDisplayController = get(),
                perfMonitor = get(),
                analyticsIdentifierProvider = get(),
                primaryUserIdProvider = get(),
                cardsProviderDelegate = get(),
                upsxLib = get(),
                geoFencingService = com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingService(
                    geoFencingSdk = get(),
                    analyticsFeatureConfigFlow = get<com.weather.corgikit.features.FeatureProvider>()
                        .feature(com.weather.corgikit.features.AnalyticsFeatureKey).map { it.config },
                    locationPermissionReader = get(),
                    logger = get(),
                    scope = get(),
                ),
                applicationLifeCycleFlow = get(),
                moEngageEnabled = get<com.weather.corgikit.features.FeatureProvider>()
                    .feature(com.weather.corgikit.features.AnalyticsFeatureKey).map { it.config.moEngageEnabled },
                sdk = com.weather.corgikit.analytics.analytics.service.MainMoEngageSdkInitializer(get()),
                ioDispatcher = get<com.weather.util.coroutines.AppDispatchers>().io,
            )
        }
    } bind com.weather.corgikit.analytics.analytics.service.MoEngageLogger::class
    single {
        logDependencyCreation {
            com.weather.corgikit.analytics.marketing.MarketingAnalyticsService(
                moEngageAnalyticsService = get(),
                appStateRepo = get(),
                moEngageDisplayController = get(),
                heliosCoreService = get(),
                featureProvider = get(),
                scope = get(),
                logger = get(),
            )
        }
    } binds arrayOf(
        com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger::class,
        com.weather.corgikit.analytics.marketing.MarketingCardsProvider::class,
        com.weather.util.android.InAppMessageController::class,
    )

    // Hightouch: the attribute tracker and last-user-id store it persists to, and the service,
    // which is also the HightouchLogger.
    single<com.weather.corgikit.analytics.util.HightouchLocalUserAttributeTracker> {
        logDependencyCreation<com.weather.corgikit.analytics.util.MainHightouchLocalUserAttributeTracker> {
            com.weather.corgikit.analytics.util.MainHightouchLocalUserAttributeTracker(FilePreference("hightouch_attr"))
        }
    }
    single<com.weather.corgikit.analytics.util.HightouchLastUserIdStore> {
        logDependencyCreation<com.weather.corgikit.analytics.util.MainHightouchLastUserIdStore> {
            com.weather.corgikit.analytics.util.MainHightouchLastUserIdStore(FilePreference("analyticsIdentifier"))
        }
    }
    single {
        logDependencyCreation {
            com.weather.corgikit.analytics.analytics.service.HightouchAnalyticsService(
                application = get(),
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
                userAttributeTracker = get(),
                lastUserIdStore = get(),
                timeProvider = get(),
                appStateRepository = get(),
            )
        }
    } bind com.weather.corgikit.analytics.analytics.service.HightouchLogger::class

    // The Amplitude Engagement service (its SDK is a stand-in that shows no nudge); without an
    // engagement callback handler, since the engagement events API is not bound here.
    single {
        logDependencyCreation {
            com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService(
                application = get(),
                keys = get(),
                analyticsIdentifierProvider = get(),
                logger = get(),
                appStateRepository = get(),
                primaryUserIdProvider = get(),
            )
        }
    }

    single<com.weather.util.ui.AmplitudeModifierHook> {
        logDependencyCreation { com.weather.corgikit.analytics.compose.MainAmplitudeModifierHookHandler() }
    }

    // The analytics core: the Comscore service beside MParticle, the provider that picks the
    // enabled services, the queuing helper and MainAnalyticsRepository. Names are written in full
    // here.
    single {
        val start = System.currentTimeMillis()
        // The hashed mParticle id comes from WeatherFx's shared flow, not from the container.
        val analyticsService = com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService(
            application = get(),
            keys = get(),
            appStateRepository = get(),
            diagnosticsRepository = get(),
            logger = get(),
            hashMParticleIdFlow = com.weather.helios.module.weatherfx.WeatherFx.hashMParticleId
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsService
    }

    single {
        val start = System.currentTimeMillis()
        // Every service is resolved here, so the logged time includes creating any service not
        // made yet.
        val provider = com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider(
            mParticleService = get(),
            marketingService = get<com.weather.corgikit.analytics.marketing.MarketingAnalyticsService>(),
            appsflyerService = get(),
            comscoreService = get(),
            amplitudeEngagementService = get<com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService>(),
            hightouchService = get<com.weather.corgikit.analytics.analytics.service.HightouchAnalyticsService>(),
            featureProvider = get(),
            scope = get(),
            logger = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        provider
    }

    single<com.weather.corgikit.analytics.util.AnalyticsQueuingHelper> {
        val start = System.currentTimeMillis()
        // The repository takes this helper, so each callback looks the repository up only when
        // the queued data is replayed, once startSession has set the initialized flag.
        val helper = com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper(
            logger = get(),
            setConsentState = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setConsentState(it) },
            setUserAttributes = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setUserAttributes(it) },
            setAnonymousNewsletterEmail = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setAnonymousNewsletterEmail(it) },
            setDeviceLocation = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setDeviceLocation(it) },
            enableLocationTracking = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().enableLocationTracking() },
            logEvent = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().logEvent(it) }
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        helper
    }

    single<com.weather.corgikit.analytics.analytics.AnalyticsRepository> {
        val start = System.currentTimeMillis()
        // The constructor takes thirteen arguments; observers are every AnalyticsObserver binding.
        val repository = com.weather.corgikit.analytics.analytics.MainAnalyticsRepository(
            serviceProvider = get(),
            contextRepository = get(),
            applicationLifeCycleFlow = get(),
            contextSnapshotFactory = get(),
            contractResolver = get(),
            nodeRepository = get(),
            partnersRepository = get(),
            queuingHelper = get(),
            observers = getAll<com.weather.corgikit.analytics.analytics.AnalyticsObserver>(),
            coroutineScope = get(),
            logger = get(),
            getReceivedNotifications = get(),
            markAllNotificationsReceivedAsTriggered = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.analytics.MainAnalyticsRepository::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        repository
    }

    // The same instance also answers get<AnalyticsLogger>(), so code logging through the interface
    // and code holding AnalyticsRepository reach one object.
    single<com.weather.corgikit.analytics.analytics.AnalyticsLogger> {
        get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>()
    }

    single {
        val start = System.currentTimeMillis()
        // Built from the same repository type as the node-id serializer above, but registered
        // under its own class binding.
        val analyticsSerializer = AnalyticsNodeAnalyticsSerializer(
            nodeRepository = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AnalyticsNodeAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // Resolves an analytics logger and an onboarding screen context provider, so both must be
        // available before onboarding analytics are first requested.
        val analyticsOnboardingLogger = MainAnalyticsOnboardingLogger(
            analyticsLogger = get(),
            contextProvider = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${MainAnalyticsOnboardingLogger::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsOnboardingLogger
    } bind AnalyticsOnboardingLogger::class

    single {
        val start = System.currentTimeMillis()
        // Needs only the core service from the container, so its timing mostly reflects that
        // service's first creation if nothing built it earlier.
        val analyticsUserAttributesProvider = AnalyticsTransUnionAttributesProvider(
            heliosCoreService = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AnalyticsTransUnionAttributesProvider::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsUserAttributesProvider
    } bind AnalyticsUserAttributesProvider::class

    single {
        val start = System.currentTimeMillis()
        // Both repositories are resolved inside construction, so their creation time counts toward
        // this entry's logged time when they were not yet built.
        val analyticsUserAttributesProvider = AnalyticsThemeUserAttributesProvider(
            themeFlow = get<AppStateRepository>().flow { theme },
            effectiveRetroFlow = get<RetroModeRepository>().effectiveRetro
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AnalyticsThemeUserAttributesProvider::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        // Returned last, after logging, so the logged duration covers only construction and
        // lookups, never work the provider does later.
        analyticsUserAttributesProvider
    } bind AnalyticsUserAttributesProvider::class

    // The context repository, its stores and the context providers it collects with getAll.
    single<AnalyticsContextDataStore> {
        logDependencyCreation<MainAnalyticsContextDataStore> { MainAnalyticsContextDataStore(logger = get()) }
    }
    single<ModuleIndexDataStore> {
        logDependencyCreation<MainModuleIndexDataStore> { MainModuleIndexDataStore(logger = get()) }
    }
    single<AnalyticsContextRepository> {
        logDependencyCreation<MainAnalyticsContextRepository> {
            @Suppress("UNCHECKED_CAST")
            MainAnalyticsContextRepository(
                contextDataStore = get<AnalyticsContextDataStore>(),
                moduleIndexDataStore = get<ModuleIndexDataStore>(),
                providers = getAll<AnalyticsContextProvider>(),
                // Each key is the exact type its serializer handles; the cast is unchecked.
                serializers = mapOf(
                    AdSlot::class to get<AdSlotAnalyticsSerializer>(),
                    DateISO8601::class to get<DateISO8601AnalyticsSerializer>(),
                    IabData::class to get<IabDataAnalyticsSerializer>(),
                    ViewDataProvider.NodeId::class to get<NodeIdAnalyticsSerializer>(),
                    AnalyticsNode::class to get<AnalyticsNodeAnalyticsSerializer>(),
                ) as Map<KClass<*>, AnalyticsSerializer<Any>>,
                logger = get<Logger>(),
            )
        }
    }
    single<ContextSnapshotFactory> {
        val experiments = get<Experiments>()
        logDependencyCreation<MainContextSnapshotFactory> {
            // The experiments are read each time a snapshot is made, not when this is built.
            MainContextSnapshotFactory(get<AnalyticsContextRepository>()) {
                experiments.activeExperiments.value
            }
        }
    }
    single<ContractResolver> {
        logDependencyCreation<MainContractResolver> {
            MainContractResolver(
                get<AnalyticsContextRepository>(),
                get<AnalyticsNodeAnalyticsSerializer>(),
                get<NodeIdAnalyticsSerializer>(),
                get<IabDataAnalyticsSerializer>(),
                get<AdSlotAnalyticsSerializer>(),
            )
        }
    }
    single<AnalyticsSessionDataStore> {
        logDependencyCreation<MainAnalyticsSessionDataStore> { MainAnalyticsSessionDataStore() }
    }
    single { logDependencyCreation { AnalyticsSessionContextProvider(get<AnalyticsSessionDataStore>()) } } bind AnalyticsContextProvider::class
    single { logDependencyCreation { AnalyticsRegimeContextProvider(get<AppStateRepository>()) } } bind AnalyticsContextProvider::class
    single { logDependencyCreation { AnalyticsPhysicalStateContextProvider(get<AppStateRepository>()) } } bind AnalyticsContextProvider::class
    single { logDependencyCreation { AnalyticsPhysicalCountryContextProvider(get<AppStateRepository>()) } } bind AnalyticsContextProvider::class
    single { logDependencyCreation { AnalyticsWeatherModeContextProvider(get()) } } bind AnalyticsContextProvider::class
    single { logDependencyCreation { AnalyticsDateTimeContextProvider() } } bind AnalyticsContextProvider::class
    single { logDependencyCreation { AnalyticsOnboardingScreenContextProvider() } } bind AnalyticsContextProvider::class

    // Nodes: the store and repository the node serializers read, and the page-view logger.
    single<AnalyticsNodeDataStore> {
        logDependencyCreation<MainAnalyticsNodeDataStore> { MainAnalyticsNodeDataStore(get<Logger>()) }
    }
    single<AnalyticsNodeRepository> {
        logDependencyCreation<MainAnalyticsNodeRepository> { MainAnalyticsNodeRepository(get<AnalyticsNodeDataStore>(), get<Logger>()) }
    }
    single<AnalyticsNodesLogger> {
        logDependencyCreation<MainAnalyticsNodesLogger> {
            MainAnalyticsNodesLogger(
                get<AnalyticsContextRepository>(),
                get<AnalyticsNodeRepository>(),
                get<AnalyticsLogger>(),
                get<AppsflyerLogger>(),
                get<Logger>(),
                get<TabletModulePositions>(),
            )
        }
    }
    single<AdMetricsUnitAndZoneFactory> {
        logDependencyCreation<MainAdMetricsUnitAndZoneFactory> { MainAdMetricsUnitAndZoneFactory(get()) }
    }

    // Identity: the installation id, the TWC id and the primary id chosen from them.
    single<AnalyticsIdentifierProvider> {
        logDependencyCreation<MainAnalyticsIdentifierProvider> {
            MainAnalyticsIdentifierProvider(
                application = get(),
                prefs = FilePreference("analyticsIdentifier"),
                uuidProvider = get(),
                logger = get<Logger>(),
            )
        }
    }
    single<TwcIdProvider> {
        logDependencyCreation<MainTwcIdProvider> {
            MainTwcIdProvider(get(), get<AnalyticsIdentifierProvider>(), get(), get(), get(), get(), get())
        }
    }
    single<PrimaryUserIdProvider> {
        logDependencyCreation<MainPrimaryUserIdProvider> {
            MainPrimaryUserIdProvider(get(), get<TwcIdProvider>(), get<AnalyticsIdentifierProvider>(), get<Logger>())
        }
    }
    single<AnalyticsPartnersRepository> {
        logDependencyCreation<MainAnalyticsPartnersRepository> {
            MainAnalyticsPartnersRepository(
                analyticsIdentifierProvider = get(),
                appsflyerAnalyticsService = get(),
                mParticleAnalyticsService = get(),
                featureFlagsRepository = get(),
                upsxLib = get(),
                twcIdProvider = get(),
                primaryUserIdProvider = get(),
                featureProvider = get(),
                logger = get(),
            )
        }
    }

    // AppsFlyer: one instance is the service and the AppsflyerLogger; conversions are stored by the
    // listener.
    single {
        logDependencyCreation {
            AppsflyerAnalyticsService(get(), get(), get(), get(), get(), get(), get(), get())
        }
    } bind AppsflyerLogger::class
    single<AnalyticsConversionDataStore> {
        logDependencyCreation<MainAnalyticsConversionDataStore> {
            MainAnalyticsConversionDataStore(FilePreference("appsflyer"), get<Logger>())
        }
    }
    single<AppsFlyerConversionListener> {
        logDependencyCreation<MainAnalyticsConversionListener> {
            MainAnalyticsConversionListener(get<AnalyticsConversionDataStore>(), get<Logger>())
        }
    }

    // Handlers the screens use.
    single<AnalyticsBackChevronClickEventEnableStateHandler> {
        logDependencyCreation<MainAnalyticsBackChevronClickEventEnableStateHandler> {
            MainAnalyticsBackChevronClickEventEnableStateHandler()
        }
    }
    single<AnalyticsHyperLinksClickHandler> {
        logDependencyCreation<MainAnalyticsHyperLinksClickHandler> { MainAnalyticsHyperLinksClickHandler() }
    }
    single<AnalyticsDeepLinkParamsHandler> {
        logDependencyCreation<MainAnalyticsDeepLinkParamsHandler> {
            MainAnalyticsDeepLinkParamsHandler(get<AnalyticsContextRepository>(), get())
        }
    }
    single<AnalyticsLaunchSourceHandler> {
        logDependencyCreation<MainAnalyticsLaunchSourceHandler> {
            MainAnalyticsLaunchSourceHandler(get<AnalyticsContextRepository>(), get())
        }
    }
    // A factory: each injection gets its own handler.
    factory<AnalyticsSubscriptionHouseAdsHandler> {
        logDependencyCreation<MainAnalyticsSubscriptionHouseAdsHandler> {
            MainAnalyticsSubscriptionHouseAdsHandler(get<AnalyticsContextRepository>(), get())
        }
    }
    single<AlertSourceProvider> {
        logDependencyCreation<MainAlertSourceProvider> { MainAlertSourceProvider() }
    }
    single<AnalyticsExperimentsHandler> {
        logDependencyCreation<MainAnalyticsExperimentsHandler> {
            MainAnalyticsExperimentsHandler(
                analyticsLogger = get(),
                coroutineScope = get(),
                experiments = get(),
                prefs = FilePreference("analyticsExperiments"),
            )
        }
    }
    single<AnalyticsContentSharedHandler> {
        logDependencyCreation<MainAnalyticsContentSharedHandler> { MainAnalyticsContentSharedHandler() }
    }
    single<AnalyticsAppWidgetsHandler> {
        logDependencyCreation<MainAnalyticsAppWidgetsHandler> {
            MainAnalyticsAppWidgetsHandler(FilePreference("last_app_widget_added"), get())
        }
    }
    single {
        logDependencyCreation { AlertSubscriptionsPrefetcher(get<UpsxLib>(), get<Logger>()) }
    }
    single<PurchaseAnalyticsHandler> {
        logDependencyCreation<MainPurchaseAnalyticsHandler> {
            MainPurchaseAnalyticsHandler(get<AnalyticsLogger>(), get<AnalyticsContextRepository>(), get())
        }
    }
    single<OnboardingAnalytics> {
        logDependencyCreation<MainOnboardingAnalytics> {
            MainOnboardingAnalytics(get<AnalyticsOnboardingLogger>(), get<AnalyticsLogger>(), get<PurchaseAnalyticsHandler>())
        }
    }
    // User attributes: the repository combines every AnalyticsUserAttributesProvider binding.
    single<AnalyticsUserAttributesRepository> {
        logDependencyCreation<MainAnalyticsUserAttributesRepository> {
            MainAnalyticsUserAttributesRepository(getAll<AnalyticsUserAttributesProvider>())
        }
    }
    single<AnalyticsIsLoggedInUserAttributeChangeHandler> {
        logDependencyCreation<MainAnalyticsIsLoggedInUserAttributeChangeHandler> {
            MainAnalyticsIsLoggedInUserAttributeChangeHandler()
        }
    }
    single {
        logDependencyCreation {
            AnalyticsRegisteredStatusUserAttributesProvider(get<AppStateRepository>(), FilePreference("userRegisteredStatus"))
        }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsAppWidgetsAttributesProvider(get<AnalyticsAppWidgetsHandler>()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsAlertSubscriptionsUserAttributesProvider(get(), get()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsRoutinesUserAttributesProvider(get()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsPrivacyUserAttributesProvider(get<AppStateRepository>()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation {
            AnalyticsPushAuthorizationUserAttributesProvider(
                get<AppStateRepository>(),
                get(KoinNamed.PermissionLevelReader.notification),
            )
        }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation {
            AnalyticsLocationAuthorizationAttributesProvider(get(KoinNamed.PermissionLevelReader.location))
        }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsDemographicsUserAttributesProvider(get()) }
    } bind AnalyticsUserAttributesProvider::class
    // A factory: each request builds a new location attributes provider.
    factory {
        logDependencyCreation { AnalyticsLocationAttributesProvider(get<AppStateRepository>()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsAppStateUserAttributesProvider(get<AppStateRepository>(), get()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation {
            AnalyticsIsLoggedInUserAttributesProvider(get<AnalyticsIsLoggedInUserAttributeChangeHandler>())
        }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsInterestsUserAttributesProvider(get<AppStateRepository>()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsPremiumUserAttributesProvider(get()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsConversionUserAttributesProvider(get<AnalyticsConversionDataStore>()) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation {
            AnalyticsEmailSubscriptionUserAttributesProvider(get<AppStateRepository>(), get())
        }
    } bind AnalyticsUserAttributesProvider::class
    // These two read WeatherFx's shared flows, not the container.
    single {
        logDependencyCreation { AnalyticsWeatherFxUserAttributesProvider(WeatherFx.triggers) }
    } bind AnalyticsUserAttributesProvider::class
    single {
        logDependencyCreation { AnalyticsPpidAttributesProvider(WeatherFx.ppid) }
    } bind AnalyticsUserAttributesProvider::class

    // Amplitude exposure events: the API service is built once the host resolves.
    single(KoinNamed.Deferred.amplitudeExposureApiService) {
        logDependencyCreation { DeferredValue(get<Logger>(), get()) { createAmplitudeExposureApiService(get()) } }
    }
    single<ExposureTrackingHandler> {
        logDependencyCreation<MainExposureTrackingHandler> {
            MainExposureTrackingHandler(
                get(),
                get(KoinNamed.Deferred.amplitudeExposureApiService),
                get(),
                get<Logger>(),
                get<AnalyticsSessionDataStore>(),
                get(),
            )
        }
    }

    // Observers the analytics repository collects with getAll.
    single { logDependencyCreation { ConsentStateAnalyticsObserver(get<AppStateRepository>()) } } bind AnalyticsObserver::class
    single { logDependencyCreation { ConsentSaleOfDataAnalyticsObserver(get<AppStateRepository>()) } } bind AnalyticsObserver::class
    single { logDependencyCreation { ConsentSensitiveDataAnalyticsObserver(get<AppStateRepository>()) } } bind AnalyticsObserver::class
    single { logDependencyCreation { DeviceLocationAnalyticsObserver(get<AppStateRepository>()) } } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            CurrentLocationChangeAnalyticsObserver(
                permissionLevelReader = get(KoinNamed.PermissionLevelReader.location),
                appStateRepository = get(),
                logger = get(),
            )
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation { FirstTimeLaunchAnalyticsObserver(get<AppStateRepository>(), get<AppsflyerLogger>()) }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation { PrimaryIdPartnersSyncObserver(get<PrimaryUserIdProvider>(), get<AnalyticsPartnersRepository>()) }
    } bind AnalyticsObserver::class
    single<AnalyticsNotificationReceivedHandler> {
        logDependencyCreation<MainAnalyticsNotificationReceivedHandler> { MainAnalyticsNotificationReceivedHandler() }
    }
    single {
        logDependencyCreation { NotificationReceivedAnalyticsObserver(get<AnalyticsNotificationReceivedHandler>()) }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation { PendingEventsAnalyticsObserver(get<VideoAnalyticsPersistenceHandler>()) }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation { PendingArticleViewedEventsObserver(get<ArticleAnalyticsPersistenceHandler>()) }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation { PendingAppCrashEventsObserver(get<AppCrashPersistenceHandler>()) }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            AlertSubscriptionChangedAnalyticsObserver(
                get(KoinNamed.PermissionLevelReader.notification),
                get(),
                get<Logger>(),
                FilePreference("notificationPermissionLastStatus"),
            )
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation { ApplicationLifeCycleAnalyticsObserver(get()) }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            UserSessionAnalyticsObserver(
                get<AnalyticsSessionDataStore>(),
                get<TimeProvider>(),
                get<SensorKit>(),
                get<CoroutineScope>(),
                get<Logger>(),
                get<SessionEventProvider>(),
                get<AnalyticsLaunchSourceHandler>(),
            )
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            IsLoggedInUserAttributeChangesObserver(
                get<AppStateRepository>(),
                get<UpsxLib>(),
                get<MParticleAnalyticsService>(),
                get<AnalyticsIsLoggedInUserAttributeChangeHandler>(),
                get<FeatureProvider>(),
            )
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            UserChangesAnalyticsObserver(get<UpsxLib>(), get<AnalyticsIsLoggedInUserAttributeChangeHandler>())
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            UserAttributesAnalyticsObserver(get<AnalyticsUserAttributesRepository>())
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            LocationPermissionChangeAnalyticsObserver(
                get(KoinNamed.PermissionLevelReader.location),
                get<Logger>(),
                FilePreference("locationPermissionLastStatus"),
            )
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            NotificationPermissionChangeAnalyticsObserver(
                get(KoinNamed.PermissionLevelReader.notification),
                get<Logger>(),
                FilePreference("notificationsPermissionLastStatus"),
            )
        }
    } bind AnalyticsObserver::class
    single { logDependencyCreation { ZoomLevelAnalyticsObserver(get()) } } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            com.weather.corgikit.analytics.analytics.observer.PendingArticleViewsObserver(
                get<ArticleViewTracker>(),
                get<com.weather.corgikit.analytics.analytics.service.HightouchLogger>(),
            )
        }
    } bind AnalyticsObserver::class
    single {
        logDependencyCreation {
            com.weather.corgikit.analytics.analytics.observer.SubscriptionAnalyticsObserver(
                upsxLib = get(),
                purchaseService = get(),
                appsflyerLogger = get(),
                marketingAnalyticsLogger = get(),
                logger = get(),
            )
        }
    } bind AnalyticsObserver::class

    // Pending events kept in one database across app restarts.
    single<AnalyticsDB> {
        logDependencyCreation<AnalyticsDB> {
            Room.databaseBuilder(get(), AnalyticsDB::class.java, "analytics_db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
    single<ArticleAnalyticsPersistenceHandler> {
        logDependencyCreation<MainArticleAnalyticsPersistenceHandler> {
            MainArticleAnalyticsPersistenceHandler(get<AnalyticsDB>().pendingArticleViewedEventDao(), get(), get<Logger>())
        }
    }
    single<ArticleViewTracker> {
        logDependencyCreation<MainArticleViewTracker> {
            MainArticleViewTracker(get<AnalyticsDB>().pendingArticleViewDao(), get<Logger>())
        }
    }
    single<AppCrashPersistenceHandler> {
        logDependencyCreation<MainAppCrashPersistenceHandler> {
            MainAppCrashPersistenceHandler(get<AnalyticsDB>().pendingAppCrashEventDao(), get<Logger>())
        }
    }
    single {
        logDependencyCreation { AnalyticsCrashHandler() }
    } bind Thread.UncaughtExceptionHandler::class
    single<VideoAnalyticsHandler> {
        logDependencyCreation<MainVideoAnalyticsHandler> {
            MainVideoAnalyticsHandler(
                get<AnalyticsContextRepository>(),
                get<AnalyticsLogger>(),
                get(),
                get<VideoAnalyticsPersistenceHandler>(),
                get<AnalyticsSessionDataStore>(),
            )
        }
    }
    single<VideoAnalyticsPersistenceHandler> {
        logDependencyCreation<MainVideoAnalyticsPersistenceHandler> {
            MainVideoAnalyticsPersistenceHandler(
                pendingVideoEndedEventDao = get<AnalyticsDB>().pendingVideoEndedEventDao(),
                logger = get(),
            )
        }
    }
}

/**
 * Creates a dependency and, when a logcat adapter accepts the "KoinDependency" tag,
 * logs on which thread it was created and how long the creation took.
 */
private inline fun <reified T : Any> logDependencyCreation(create: () -> T): T {
    // The start time is taken before create() runs, so the elapsed time also covers the
    // get() calls made inside the block.
    val start = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val koinDependencies = dependencies
    // This check skips building the thread name and message when no adapter accepts the tag, so
    // creation that is not logged costs only the filter calls.
    if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
        val threadName = Thread.currentThread().name
        // T is the reified type argument, which is the concrete class (for example
        // MainAnalyticsPartnersRepository), not the interface the definition binds.
        val simpleName = T::class.simpleName
        val message = "[$threadName] - Dependency $simpleName  took ${System.currentTimeMillis() - start}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", koinDependencies)) {
                adapter.d("KoinDependency", koinDependencies.distinct(), message)
            }
        }
    }
    return instance
}
