/*
 * Registers the analytics layer's objects in a Koin module, where each binding hands its work to a
 * Scope extension that builds the object. The builders shown here note a start time, build the
 * object, then call logDependencyCreation so that creation cost reaches the log adapters. Most
 * bindings are single, so Koin builds each one once, on its first request, and reuses it. The two
 * factory bindings give a new instance on every request. AnalyticsDB is shared: the video
 * persistence handler takes its DAO from that same singleton.
 */
package com.weather.corgikit.analytics

import androidx.room.Room
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.observer.AlertSubscriptionChangedAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ApplicationLifeCycleAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.NotificationPermissionChangeAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.PendingArticleViewedEventsObserver
import com.weather.corgikit.analytics.analytics.observer.PrimaryIdPartnersSyncObserver
import com.weather.corgikit.analytics.analytics.observer.SubscriptionAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.UserChangesAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ZoomLevelAnalyticsObserver
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsNodeAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.IabDataAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService
import com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService
import com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider
import com.weather.corgikit.analytics.analytics.service.MoEngageAnalyticsService
import com.weather.corgikit.analytics.analytics.service.MoEngageCardsProvider
import com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingSdkInternal
import com.weather.corgikit.analytics.context.AnalyticsContextDataStore
import com.weather.corgikit.analytics.context.provider.AnalyticsOnboardingScreenContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsRegimeContextProvider
import com.weather.corgikit.analytics.database.AnalyticsDB
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsService
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesRepository
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppStateUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppWidgetsAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsDemographicsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsIsLoggedInUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsLocationAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPushAuthorizationUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsThemeUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsTransUnionAttributesProvider
import com.weather.corgikit.analytics.util.AdMetricsUnitAndZoneFactory
import com.weather.corgikit.analytics.util.AlertSubscriptionsPrefetcher
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.ExposureTrackingHandler
import com.weather.corgikit.analytics.util.MainAdMetricsUnitAndZoneFactory
import com.weather.corgikit.analytics.util.MainVideoAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.SignUpAnalyticsHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsPersistenceHandler
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.util.coroutines.DeferredValue
import com.weather.util.koin.getDependencies
import com.weather.util.logging.Logger
import com.weather.util.ui.AmplitudeModifierHook
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Reports how long building a Koin dependency took to every log adapter that accepts the KoinDependency tag.
private inline fun <reified T : Any> logDependencyCreation(startTime: Long, qualifier: String = "") {
    val logger = Logger.logcat
    val dependencies = getDependencies()
    // The message is built only when at least one adapter's filter accepts the tag, so when none
    // does, the string work and the time subtraction are skipped entirely.
    if (logger.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        // An empty qualifier, which is the default, adds nothing; "main" would appear as "(main)"
        // after the class name.
        val qualifierText = if (qualifier.isNotEmpty()) "($qualifier)" else ""
        // Elapsed time is in milliseconds: a start of 1000 and a current time of 1042 give "took
        // 42". The thread name shows which thread Koin built the object on. T must be reified, and
        // so the function must be inline, for T::class.simpleName to name the type at each call
        // site.
        val message = "[${Thread.currentThread().name}] - Dependency ${T::class.simpleName} " +
            "$qualifierText took ${System.currentTimeMillis() - startTime}"
        // Each adapter is checked again because the any() test above only proves that one passes.
        // Adapters whose filter rejects the tag get nothing.
        for (adapter in logger.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                // The filter saw the raw dependency list, but the adapter receives it with
                // duplicates removed.
                adapter.d("KoinDependency", dependencies.distinct(), message)
            }
        }
    }
}

/**
 * Callers ask for the AdMetricsUnitAndZoneFactory interface but get the Main implementation. The
 * single get() fills its one constructor argument, with the type inferred from that constructor.
 */
internal fun Scope.defineAdMetricsUnitAndZoneFactory(it: ParametersHolder): AdMetricsUnitAndZoneFactory {
    // The clock starts before construction, so the logged time also covers resolving get(). If
    // that dependency is built on this first request, its creation time is counted here too.
    val startTime = System.currentTimeMillis()
    // The log below names the concrete class, not the interface it is bound as.
    val factory = MainAdMetricsUnitAndZoneFactory(get())
    logDependencyCreation<MainAdMetricsUnitAndZoneFactory>(startTime)
    return factory
}


/**
 * Opens a Room database file named "analytics_db", using the Android Context that get() resolves.
 * It is bound as single, so every DAO user works through one database instance.
 */
internal fun Scope.defineAnalyticsDB(it: ParametersHolder): AnalyticsDB {
    val startTime = System.currentTimeMillis()
    // With destructive fallback, a schema version change that has no migration makes Room drop and
    // recreate the tables. Anything stored in them is lost instead of the app failing at startup.
    val db = Room.databaseBuilder(get(), AnalyticsDB::class.java, "analytics_db")
        .fallbackToDestructiveMigration()
        .build()
    // The timing covers only the builder calls up to build().
    logDependencyCreation<AnalyticsDB>(startTime)
    return db
}

/**
 * The DAO comes from the AnalyticsDB singleton. If this handler is resolved before anything else
 * has used the database, the database is built inside this call: its own log line appears first,
 * and its time is also counted in this handler's figure.
 */
internal fun Scope.defineVideoAnalyticsPersistenceHandler(it: ParametersHolder): VideoAnalyticsPersistenceHandler {
    val startTime = System.currentTimeMillis()
    val handler = MainVideoAnalyticsPersistenceHandler(
        pendingVideoEndedEventDao = get<AnalyticsDB>().pendingVideoEndedEventDao(),
        logger = get()
    )
    // The log names MainVideoAnalyticsPersistenceHandler, though the binding exposes the
    // VideoAnalyticsPersistenceHandler interface.
    logDependencyCreation<MainVideoAnalyticsPersistenceHandler>(startTime)
    return handler
}

/**
 * The order of declaration here does not set the order of creation. Each single is built lazily
 * the first time something resolves its type, and then held for the life of the Koin container.
 */
val analyticsDiModule = module {
    // Every binding passes its ParametersHolder on, so values given with parametersOf at the
    // injection site reach the builder function.
    single<AnalyticsDeepLinkParamsHandler> { defineDeepLinkParamsHandler(it) }
    single<MarketingAnalyticsService> { defineMarketingAnalyticsService(it) }
    single<AdMetricsUnitAndZoneFactory> { defineAdMetricsUnitAndZoneFactory(it) }
    single<AnalyticsAppWidgetsAttributesProvider> { defineAppWidgetsAttributesProvider(it) }
    single<AmplitudeEngagementService> { defineAmplitudeEngagementService(it) }
    single<PurchaseAnalyticsHandler> { definePurchaseAnalyticsHandler(it) }
    single<UserChangesAnalyticsObserver> { defineUserChangesAnalyticsObserver(it) }
    single<MoEngageCardsProvider> { defineMoEngageCardsProvider(it) }
    single<SignUpAnalyticsHandler> { defineSignUpAnalyticsHandler(it) }
    single<ArticleAnalyticsPersistenceHandler> { defineArticleAnalyticsPersistenceHandler(it) }
    single<MoEngageGeoFencingSdkInternal> { defineMoEngageGeoFencingSdkInternal(it) }

    // Analytics Session Components
    single<PrimaryUserIdProvider> { definePrimaryUserIdProvider(it) }
    // A single, so all session readers and writers share one data store instance and see the same
    // session state.
    single<AnalyticsSessionDataStore> { defineAnalyticsSessionDataStore(it) }
    single<AnalyticsNodesLogger> { defineAnalyticsNodesLogger(it) }
    single<PrimaryIdPartnersSyncObserver> { definePrimaryIdPartnersSyncObserver(it) }

    // Analytics User Attributes Components
    single<AnalyticsUserAttributesRepository> { defineAnalyticsUserAttributesRepository(it) }

    // Analytics Identifier Components
    single<AnalyticsIdentifierProvider> {
        defineAnalyticsIdentifierProvider(it)
    }

    // Analytics
    single<MoEngageAnalyticsService> { defineMoEngageAnalyticsService(it) }

    single<AnalyticsThemeUserAttributesProvider> { defineAnalyticsThemeUserAttributesProvider(it) }

    single<AnalyticsAppStateUserAttributesProvider> { defineAnalyticsAppStateUserAttributesProvider(it) }

    // The service provider is shared as one instance, so every caller resolving it works with the
    // same set of analytics services.
    single<DynamicAnalyticsServiceProvider> { defineDynamicAnalyticsServiceProvider(it) }
    single<SubscriptionAnalyticsObserver> { defineSubscriptionAnalyticsObserver(it) }
    single<ZoomLevelAnalyticsObserver> { defineZoomLevelAnalyticsObserver(it) }
    single<AlertSubscriptionsPrefetcher> { defineAlertSubscriptionsPrefetcher(it) }
    single<AnalyticsNodeAnalyticsSerializer> { defineNodeAnalyticsSerializer(it) }
    single<AnalyticsIsLoggedInUserAttributesProvider> { defineAnalyticsIsLoggedInUserAttributesProvider(it) }
    single<AnalyticsOnboardingScreenContextProvider> { defineAnalyticsOnboardingScreenContextProvider(it) }
    single<AnalyticsDemographicsUserAttributesProvider> { defineAnalyticsDemographicsUserAttributesProvider(it) }
    // A factory, so each injection gets a new house-ads handler. State held in one handler is
    // never seen by another.
    factory<AnalyticsSubscriptionHouseAdsHandler> { defineAnalyticsSubscriptionHouseAdsHandler(it) }
    single<ComscoreAnalyticsService> { defineComscoreAnalyticsService(it) }
    single<AlertSubscriptionChangedAnalyticsObserver> { defineAlertSubscriptionChangedAnalyticsObserver(it) }

    single<NotificationPermissionChangeAnalyticsObserver> {
        defineNotificationPermissionChangeAnalyticsObserver(it)
    }

    single<ExposureTrackingHandler> { defineExposureTrackingHandler(it) }
    // Also a factory, so each request builds a new location attributes provider rather than
    // reusing a cached one.
    factory<AnalyticsLocationAttributesProvider> { defineAnalyticsLocationAttributesProvider(it) }
    single<PendingArticleViewedEventsObserver> { definePendingArticleViewedEventsObserver(it) }

    // Analytics DB components
    single<AnalyticsDB> { defineAnalyticsDB(it) }
    // Resolving this handler pulls in AnalyticsDB, which is declared just above.
    single<VideoAnalyticsPersistenceHandler> { defineVideoAnalyticsPersistenceHandler(it) }

    single<AmplitudeModifierHook> { defineAmplitudeModifierHook(it) }
    single<AnalyticsIsLoggedInUserAttributeChangeHandler> {
        defineAnalyticsIsLoggedInUserAttributeChangeHandler(it)
    }

    single<ApplicationLifeCycleAnalyticsObserver> { defineApplicationLifeCycleAnalyticsObserver(it) }
    single<IabDataAnalyticsSerializer> { defineIabDataAnalyticsSerializer(it) }
    single<AnalyticsTransUnionAttributesProvider> { defineAnalyticsTransUnionAttributesProvider(it) }

    // Analytics Context DataStore components
    single<AnalyticsContextDataStore> { defineAnalyticsContextDataStore(it) }
    // Bound without a qualifier, so any request for a plain DeferredValue in this container
    // receives this one shared instance.
    single<DeferredValue> { defineDeferredValue(it) }

    // Analytics Context-driven components
    single<AnalyticsRegimeContextProvider> { defineAnalyticsRegimeContextProvider(it) }

    // Like the other singles, the node repository is created on first use and then shared by every
    // consumer.
    single<AnalyticsNodeRepository> { defineAnalyticsNodeRepository(it) }

    // The last binding. Like the others, it is created only when something first resolves it, not
    // when the module is loaded.
    single<AnalyticsPushAuthorizationUserAttributesProvider> { defineAnalyticsPushAuthorizationUserAttributesProvider(it) }
}
