/*
 * Builds the Koin module that wires the analytics layer: data stores and repositories, the
 * outbound analytics services, observers, context and user-attribute providers, and assorted
 * handlers, serializers and persistence helpers. Nearly every definition is a lazy singleton whose
 * arguments come from get(), so each dependency is found by the constructor's parameter type when
 * the singleton is first requested, and declaration order inside the block does not matter.
 * Secondary bindings made with bind or binds let one instance answer to several types. getAll
 * collects every definition bound to a shared type, which is how DynamicAnalyticsServiceProvider
 * and AnalyticsRepository receive their lists. Definitions in other loaded modules that bind the
 * same types join those lists too.
 */
package com.weather.corgikit.analytics

import com.appsflyer.share.AppsFlyerConversionListener
import com.weather.corgikit.analytics.analytics.AnalyticsCrashHandler
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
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
import com.weather.corgikit.analytics.analytics.observer.PendingArticleViewsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingEventsAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.PrimaryIdPartnersSyncObserver
import com.weather.corgikit.analytics.analytics.observer.SubscriptionAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.UserAttributesAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.UserChangesAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ZoomLevelAnalyticsObserver
import com.weather.corgikit.analytics.analytics.serializer.AdSlotAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsNodeAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.DateISO8601AnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.IabDataAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.NodeIdAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService
import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService
import com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider
import com.weather.corgikit.analytics.analytics.service.HightouchAnalyticsService
import com.weather.corgikit.analytics.analytics.service.HightouchLogger
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.analytics.service.MoEngageAnalyticsService
import com.weather.corgikit.analytics.analytics.service.MoEngageCardsProvider
import com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingSdkInternal
import com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingService
import com.weather.corgikit.analytics.analytics.service.MoEngageLogger
import com.weather.corgikit.analytics.context.AnalyticsContextDataStore
import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.context.ModuleIndexDataStore
import com.weather.corgikit.analytics.context.provider.AnalyticsDateTimeContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsOnboardingScreenContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsPhysicalCountryContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsPhysicalStateContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsRegimeContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsSessionContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsWeatherModeContextProvider
import com.weather.corgikit.analytics.conversion.AnalyticsConversionDataStore
import com.weather.corgikit.analytics.conversion.AnalyticsConversionListener
import com.weather.corgikit.analytics.database.AnalyticsDB
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsService
import com.weather.corgikit.analytics.marketing.MarketingCardsProvider
import com.weather.corgikit.analytics.node.AnalyticsNodeDataStore
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.analytics.partners.AnalyticsPartnersRepository
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.session.UserSessionAnalyticsObserver
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesRepository
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAlertSubscriptionsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppStateUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppWidgetsAttributesProvider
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
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRegisteredStatusUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRoutinesUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsThemeUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsTransUnionAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsWeatherFxUserAttributesProvider
import com.weather.corgikit.analytics.util.AdMetricsUnitAndZoneFactory
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.AlertSubscriptionsPrefetcher
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler
import com.weather.corgikit.analytics.util.AnalyticsContentSharedHandler
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsExperimentsHandler
import com.weather.corgikit.analytics.util.AnalyticsHyperLinksClickHandler
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.AnalyticsNotificationReceivedHandler
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.analytics.util.AnalyticsQueuingHelper
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.analytics.util.AppCrashPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleViewTracker
import com.weather.corgikit.analytics.util.EngagementCallbackHandler
import com.weather.corgikit.analytics.util.ExposureTrackingHandler
import com.weather.corgikit.analytics.util.HightouchLastUserIdStore
import com.weather.corgikit.analytics.util.HightouchLocalUserAttributeTracker
import com.weather.corgikit.analytics.util.MainAnalyticsOnboardingLogger
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.SignUpAnalyticsHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsPersistenceHandler
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.util.android.InAppMessageController
import com.weather.util.coroutines.DeferredValue
import com.weather.util.ui.AmplitudeModifierHook
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

// Registers every analytics definition as a root-scope singleton, with its extra bindings.
fun getAnalyticsDiModule(): Module = module {
    // Nothing in this lambda runs until something first asks for a ContextSnapshotFactory, so a
    // missing dependency surfaces at that first lookup rather than when the module is loaded.
    single { ContextSnapshotFactory(get(), get()) }

    single { ContractResolver(get()) }

    single { AnalyticsContextDataStore(get(), get()) }

    single { ModuleIndexDataStore(get(), get()) }

    // The explicit type arguments pin each argument to the two data stores declared just above; a
    // bare get() would infer the same types from the constructor, so both forms resolve alike as
    // long as the parameter types stay these classes.
    single { AnalyticsContextRepository(get<AnalyticsContextDataStore>(), get<ModuleIndexDataStore>()) }

    single { AnalyticsUserAttributesRepository(get(), get(), get()) }

    single { AnalyticsNodeDataStore(get()) }
    single { AnalyticsNodeRepository(get()) }

    // The middle argument is pinned to the PrimaryUserIdProvider singleton defined further down in
    // this block.
    single { AnalyticsPartnersRepository(get(), get<PrimaryUserIdProvider>(), get()) }

    // getAll runs once, when this provider is first created, and instantiates every definition
    // bound to AnalyticsService at that moment. From this module that is seven:
    // MParticleAnalyticsService, AppsflyerAnalyticsService, ComscoreAnalyticsService,
    // AmplitudeEngagementService, HightouchAnalyticsService, MoEngageAnalyticsService and
    // MarketingAnalyticsService. Because the result is held by a singleton, bindings from modules
    // loaded after that first lookup are not added.
    single { DynamicAnalyticsServiceProvider(getAll<AnalyticsService>()) }

    // The same instance also answers get<AnalyticsLogger>(), so code logging through the interface
    // and code holding AnalyticsRepository reach one object. Services arrive here through
    // DynamicAnalyticsServiceProvider rather than a direct getAll, while the fifth argument is
    // every AnalyticsContextProvider binding, at least the seven registered below.
    single { AnalyticsRepository(get(), get<AnalyticsContextRepository>(), get<AnalyticsUserAttributesRepository>(), get<DynamicAnalyticsServiceProvider>(), getAll<AnalyticsContextProvider>(), get()) } bind AnalyticsLogger::class
    // The bind to AnalyticsService is what places the service in the getAll list above; without it
    // the class could still be built on request but would not be in the provider's list.
    single { MParticleAnalyticsService(get(), get(), get()) } bind AnalyticsService::class

    // binds gives one instance two extra types, so get<AppsflyerLogger>() and the AnalyticsService
    // list entry are the very same object, not two instances.
    single { AppsflyerAnalyticsService(get(), get(), get()) } binds arrayOf(AnalyticsService::class, AppsflyerLogger::class)

    single { ComscoreAnalyticsService(get(), get(), get(), get(), get()) } bind AnalyticsService::class

    single { AmplitudeEngagementService(get(), get(), get()) } bind AnalyticsService::class

    single { HightouchLocalUserAttributeTracker(get(), get()) }

    single { HightouchLastUserIdStore(get()) }

    // Each of the eleven arguments resolves by its parameter type, so adding or reordering
    // constructor parameters needs no change here unless a new parameter type has no definition in
    // any loaded module.
    single { HightouchAnalyticsService(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) } bind AnalyticsService::class

    // Bound only to its own class, so it is not part of the AnalyticsService list even though the
    // service above it is.
    single { HightouchLogger(get()) }

    single { MoEngageCardsProvider(get()) }

    single { MoEngageGeoFencingSdkInternal(get()) }
    single { MoEngageGeoFencingService(get(), get(), get(), get()) }

    // As with AppsflyerAnalyticsService, one instance fills both the AnalyticsService list entry
    // and the MoEngageLogger type.
    single { MoEngageAnalyticsService(get(), get(), get(), get(), get()) } binds arrayOf(AnalyticsService::class, MoEngageLogger::class)

    // One MarketingAnalyticsService answers to four types, so calls made through
    // InAppMessageController, MarketingCardsProvider or MarketingAnalyticsLogger all land on the
    // same object that receives events as an AnalyticsService.
    single { MarketingAnalyticsService(get(), get(), get(), get(), get()) } binds arrayOf(
        AnalyticsService::class,
        MarketingAnalyticsLogger::class,
        InAppMessageController::class,
        MarketingCardsProvider::class,
    )

    // Registers a lambda that does nothing as the singleton for the type () -> Unit, so any
    // unqualified constructor parameter of that function type resolves to it. Koin keys
    // definitions by the erased Function0 class, so another unqualified zero-argument function
    // definition would share this lookup key.
    single<() -> Unit> { {} }

    single { AnalyticsSessionDataStore(get()) }

    single { AnalyticsNodesLogger(get()) }

    // The twenty-two observers from here through UserSessionAnalyticsObserver are bound to
    // AnalyticsObserver so they can be gathered by that type; nothing in this module requests any
    // of them by its own class, so an observer left without the bind would not be created through
    // this module's wiring.
    single { ConsentStateAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { ConsentSaleOfDataAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { ConsentSensitiveDataAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { DeviceLocationAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { CurrentLocationChangeAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { FirstTimeLaunchAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { IsLoggedInUserAttributeChangesObserver(get()) } bind AnalyticsObserver::class
    // Like AnalyticsPartnersRepository, this observer takes PrimaryUserIdProvider as its second
    // argument, pinned explicitly.
    single { PrimaryIdPartnersSyncObserver(get(), get<PrimaryUserIdProvider>(), get()) } bind AnalyticsObserver::class
    single { SubscriptionAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { NotificationReceivedAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { PendingEventsAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { PendingArticleViewedEventsObserver(get()) } bind AnalyticsObserver::class
    single { PendingArticleViewsObserver(get()) } bind AnalyticsObserver::class
    single { PendingAppCrashEventsObserver(get()) } bind AnalyticsObserver::class
    single { AlertSubscriptionChangedAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { ApplicationLifeCycleAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { LocationPermissionChangeAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { NotificationPermissionChangeAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { UserAttributesAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { UserChangesAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { ZoomLevelAnalyticsObserver(get()) } bind AnalyticsObserver::class
    single { UserSessionAnalyticsObserver(get(), get(), get(), get()) } bind AnalyticsObserver::class

    // These seven providers make up this module's share of the getAll<AnalyticsContextProvider>()
    // list that AnalyticsRepository receives; the repository takes the list once, when it is first
    // created.
    single { AnalyticsSessionContextProvider(get()) } bind AnalyticsContextProvider::class
    single { AnalyticsRegimeContextProvider(get()) } bind AnalyticsContextProvider::class
    single { AnalyticsPhysicalStateContextProvider(get()) } bind AnalyticsContextProvider::class
    single { AnalyticsPhysicalCountryContextProvider(get()) } bind AnalyticsContextProvider::class
    single { AnalyticsWeatherModeContextProvider(get()) } bind AnalyticsContextProvider::class
    single { AnalyticsDateTimeContextProvider(get()) } bind AnalyticsContextProvider::class
    single { AnalyticsOnboardingScreenContextProvider(get()) } bind AnalyticsContextProvider::class

    // The handler is only registered under Thread.UncaughtExceptionHandler here; becoming the
    // thread's handler requires some caller to fetch it and install it, which this module does not
    // do.
    single { AnalyticsCrashHandler(get()) } bind Thread.UncaughtExceptionHandler::class

    // TwcIdProvider and PrimaryUserIdProvider are defined in this module, so any other module that
    // injects them depends on this one being loaded.
    single { AnalyticsIdentifierProvider(get()) }
    single { TwcIdProvider(get()) }
    single { PrimaryUserIdProvider(get()) }

    // Seventeen providers are bound here and two more at the end of the block, nineteen
    // AnalyticsUserAttributesProvider bindings in all; their later position does not exclude those
    // two from a getAll, since resolution happens only after the whole module is loaded.
    single { AnalyticsAlertSubscriptionsUserAttributesProvider(get(), get(), get(), get(), get(), get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsRoutinesUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsPrivacyUserAttributesProvider(get(), get(), get(), get()) } bind AnalyticsUserAttributesProvider::class
    // The third argument is pinned explicitly to the PrimaryUserIdProvider singleton.
    single { AnalyticsPushAuthorizationUserAttributesProvider(get(), get(), get<PrimaryUserIdProvider>()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsLocationAuthorizationAttributesProvider(get(), get(), get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsDemographicsUserAttributesProvider(get(), get(), get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsLocationAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsAppStateUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsIsLoggedInUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsRegisteredStatusUserAttributesProvider(get(), get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsInterestsUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsPremiumUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsConversionUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsAppWidgetsAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsEmailSubscriptionUserAttributesProvider(get(), get(), get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsWeatherFxUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
    single { AnalyticsPpidAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class

    single { AnalyticsDeepLinkParamsHandler(get()) }

    // Takes no dependencies, so creating it cannot fail on a missing definition.
    single { AnalyticsBackChevronClickEventEnableStateHandler() }

    single { AnalyticsHyperLinksClickHandler(get()) }

    // AmplitudeModifierHook comes from a UI utility package but is created here from two
    // dependencies resolved in this graph.
    single { AmplitudeModifierHook(get(), get()) }

    single { AnalyticsIsLoggedInUserAttributeChangeHandler(get()) }

    single { AnalyticsNotificationReceivedHandler(get(), get(), get()) }

    single { AnalyticsSubscriptionHouseAdsHandler(get(), get(), get()) }

    single { AnalyticsLaunchSourceHandler(get()) }

    single { AlertSourceProvider(get()) }

    single { AnalyticsExperimentsHandler(get()) }

    val deferred = KoinNamed.Deferred
    // Both definitions are of the class DeferredValue, and Koin keys by class with type arguments
    // erased, so the qualifier alone keeps the two apart; a lookup must pass the matching
    // qualifier, and an unqualified lookup matches neither of them.
    single(deferred.amplitudeExposureApiService) { DeferredValue<Any>() }
    single(deferred.amplitudeEngagementApiService) { DeferredValue<Any>() }
    // The second and third arguments are pinned to the DynamicAnalyticsServiceProvider and
    // AnalyticsRepository singletons, so this handler works with the very instances, and the same
    // held service list, that the rest of the graph uses.
    single { EngagementCallbackHandler(get(), get<DynamicAnalyticsServiceProvider>(), get<AnalyticsRepository>()) }
    single { ExposureTrackingHandler(get()) }

    single { AnalyticsContentSharedHandler(get(), get()) }
    single { AnalyticsAppWidgetsHandler(get()) }
    single { AlertSubscriptionsPrefetcher(get(), get(), get(), get(), get(), get()) }

    single { AnalyticsQueuingHelper(get()) }
    single { AnalyticsConversionDataStore(get(), get(), get()) }

    // Binding to the AppsFlyer SDK's AppsFlyerConversionListener lets code that needs the SDK
    // interface obtain this listener without naming the analytics class.
    single { AnalyticsConversionListener(get(), get(), get()) } bind AppsFlyerConversionListener::class

    single { AdMetricsUnitAndZoneFactory(get(), get()) }

    // One AnalyticsDB instance exists per Koin application, so every definition whose constructor
    // asks for AnalyticsDB shares it rather than creating its own.
    single { AnalyticsDB(get()) }
    single { VideoAnalyticsPersistenceHandler(get()) }

    single { ArticleAnalyticsPersistenceHandler(get()) }
    single { ArticleViewTracker(get()) }
    single { AppCrashPersistenceHandler(get(), get()) }

    single { VideoAnalyticsHandler(get(), get(), get()) }

    single { PurchaseAnalyticsHandler(get()) }

    single { SignUpAnalyticsHandler(get()) }

    // These four serializers take no constructor arguments; AnalyticsNodeAnalyticsSerializer below
    // is the only serializer here that needs a dependency.
    single { AdSlotAnalyticsSerializer() }
    single { DateISO8601AnalyticsSerializer() }
    single { IabDataAnalyticsSerializer() }
    single { NodeIdAnalyticsSerializer() }
    single { AnalyticsNodeAnalyticsSerializer(get()) }

    // The main implementation answers both its own class and AnalyticsOnboardingLogger, so
    // consumers can depend on the interface.
    single { MainAnalyticsOnboardingLogger(get()) } bind AnalyticsOnboardingLogger::class

    // Joins the same AnalyticsUserAttributesProvider bindings as the providers registered earlier
    // in the block.
    single { AnalyticsTransUnionAttributesProvider(get(), get(), get()) } bind AnalyticsUserAttributesProvider::class

    // The last of the nineteen user-attribute provider bindings, taking a single dependency.
    single { AnalyticsThemeUserAttributesProvider(get()) } bind AnalyticsUserAttributesProvider::class
}
