/*
 * Defines the dependency-injection providers for the analytics services, each written as a Koin
 * definition lambda over a Scope that resolves collaborators with get and then constructs the
 * service. Every provider runs its construction inside measureDependency, which times it and may
 * emit a debug line through the logcat adapters. The providers chain together: the
 * MoEngageAnalyticsService provider resolves MoEngageGeoFencingService, and the marketing provider
 * resolves MoEngageAnalyticsService. As a result, one request can set off nested timed
 * resolutions. Feature switches are handed over as flows mapped from AnalyticsFeatureKey, not as
 * one-time booleans.
 */
package com.weather.corgikit.analytics

import android.app.Application
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.observer.ConsentSaleOfDataAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ConsentSensitiveDataAnalyticsObserver
import com.weather.corgikit.analytics.analytics.observer.ConsentStateAnalyticsObserver
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.analytics.service.MainMoEngageSdkInitializer
import com.weather.corgikit.analytics.analytics.service.MoEngageAnalyticsService
import com.weather.corgikit.analytics.analytics.service.MoEngageCardsProvider
import com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingSdkInternal
import com.weather.corgikit.analytics.analytics.service.MoEngageGeoFencingService
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsService
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.analytics.node.MainAnalyticsNodesLogger
import com.weather.corgikit.analytics.node.ModulePositionOffsets
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.session.MainAnalyticsSessionDataStore
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.ui.impl.sdui.TabletModulePositions
import com.weather.helios.core.HeliosCoreService
import com.weather.performance.utils.Monitor
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.android.InAppMessageController
import com.weather.util.android.MoEngageDisplayController
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds a dependency and, when a logcat adapter accepts the "KoinDependency" tag,
// logs how long the resolution took.
private inline fun <reified T : Any> measureDependency(qualifier: String = "", create: () -> T): T {
    // The start time is taken before create runs, so the reported duration includes every nested
    // get made inside create. For example, timing MarketingAnalyticsService also counts resolving
    // MoEngageAnalyticsService and, through it, MoEngageGeoFencingService.
    val startTime = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val dependencies = dependencies
    // The message is only built when at least one adapter's debug filter accepts the tag. When
    // none does, the timing is discarded and nothing is logged.
    if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
        val name = Thread.currentThread().name
        val simpleName = T::class.simpleName
        // An empty qualifier adds no suffix. A qualifier such as "location" is shown as
        // "(location)" after the type name.
        val qualifierText = if (qualifier.length != 0) "($qualifier)" else ""
        val message = "[$name] - Dependency $simpleName $qualifierText took ${System.currentTimeMillis() - startTime}"
        // Each adapter is checked again with its own filter, so only adapters that accept the tag
        // receive the message.
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", dependencies)) {
                adapter.d("KoinDependency", dependencies.distinct(), message)
            }
        }
    }
    // The instance is returned whether or not anything was logged, so logging never changes what
    // the scope receives.
    return instance
}

/**
 * The ParametersHolder argument is ignored here and by every other provider; all inputs come from
 * the scope.
 */
private val provideMoEngageAnalyticsService: Scope.(ParametersHolder) -> MoEngageAnalyticsService = {
    measureDependency<MoEngageAnalyticsService> {
        val appStateRepository = get<AppStateRepository>()
        val application = get<Application>()
        val logger = get<Logger>()
        val preference = FilePreference("moEngage")
        val analyticsContextRepository = get<AnalyticsContextRepository>()
        val appScope = get<CoroutineScope>()
        val moEngageDisplayController = get<MoEngageDisplayController>()
        val monitor = get<Monitor>()
        val analyticsIdentifierProvider = get<AnalyticsIdentifierProvider>()
        val provider = get<PrimaryUserIdProvider>()
        val cardsProvider = get<MoEngageCardsProvider>()
        val upsx = get<UpsxLib>()
        val appsflyerGeoFencingService = get<MoEngageGeoFencingService>()
        val applicationLifeCycleFlow = get<ApplicationLifeCycleFlow>()
        // Mapping the feature flow gives a flow of the moEngageEnabled flag, so the service
        // follows later changes to the feature instead of a value read once.
        val isAnalyticsEnabled = get<FeatureProvider>().feature(AnalyticsFeatureKey).map { feature -> feature.moEngageEnabled }
        // The initializer is built directly from the resolved Application, not taken from the
        // scope.
        val moEngageSdkInitializer = MainMoEngageSdkInitializer(get<Application>())
        val io = get<AppDispatchers>().io
        MoEngageAnalyticsService(appStateRepository, application, logger, preference, analyticsContextRepository, appScope, moEngageDisplayController, monitor, analyticsIdentifierProvider, provider, cardsProvider, upsx, appsflyerGeoFencingService, applicationLifeCycleFlow, isAnalyticsEnabled, moEngageSdkInitializer, io)
    }
}

private val provideMoEngageGeoFencingService: Scope.(ParametersHolder) -> MoEngageGeoFencingService = {
    measureDependency<MoEngageGeoFencingService> {
        val moEngageGeoFencingSdk = this.get<MoEngageGeoFencingSdkInternal>()
        // The geoFencingEnabled flag is passed as a flow, so the service gets updates to whether
        // it should start.
        val shouldStart = this.get<FeatureProvider>().feature(AnalyticsFeatureKey).map { feature -> feature.geoFencingEnabled }
        // The location-level permission reader is chosen by the named qualifier, separate from
        // other PermissionLevelReader bindings.
        val locationPermissionService = this.get<PermissionLevelReader>(KoinNamed.PermissionLevelReader.location)
        val log = this.get<Logger>()
        val appScope = this.get<CoroutineScope>()
        MoEngageGeoFencingService(moEngageGeoFencingSdk, shouldStart, locationPermissionService, log, appScope)
    }
}

private val provideMarketingAnalyticsService: Scope.(ParametersHolder) -> MarketingAnalyticsService = {
    measureDependency<MarketingAnalyticsService> {
        // Resolving MoEngageAnalyticsService here brings in that provider and its geo-fencing
        // dependency, so this timing covers all of them.
        MarketingAnalyticsService(this.get<MoEngageAnalyticsService>(), this.get<AppStateRepository>(), this.get<MoEngageDisplayController>(), this.get<HeliosCoreService>(), this.get<FeatureProvider>(), this.get<CoroutineScope>(), this.get<Logger>())
    }
}

// Provides an accessor that resolves the in-app message controller on each call
private val provideScopeFunction: Scope.(ParametersHolder) -> () -> InAppMessageController = {
    { get<InAppMessageController>() }
}

/**
 * The timer's type argument is the concrete MainAnalyticsSessionDataStore, so the log names the
 * implementation while the provider exposes the AnalyticsSessionDataStore interface.
 */
private val provideAnalyticsSessionDataStore: Scope.(ParametersHolder) -> AnalyticsSessionDataStore = {
    measureDependency<MainAnalyticsSessionDataStore> {
        MainAnalyticsSessionDataStore()
    }
}

/**
 * This provider and the two consent providers below each build a separate observer over the same
 * resolved AppStateRepository.
 */
private val provideConsentStateObserver: Scope.(ParametersHolder) -> ConsentStateAnalyticsObserver = {
    measureDependency<ConsentStateAnalyticsObserver> {
        ConsentStateAnalyticsObserver(this.get<AppStateRepository>())
    }
}

private val provideConsentSaleOfDataObserver: Scope.(ParametersHolder) -> ConsentSaleOfDataAnalyticsObserver = {
    measureDependency<ConsentSaleOfDataAnalyticsObserver> {
        ConsentSaleOfDataAnalyticsObserver(this.get<AppStateRepository>())
    }
}

private val provideConsentSensitiveDataObserver: Scope.(ParametersHolder) -> ConsentSensitiveDataAnalyticsObserver = {
    measureDependency<ConsentSensitiveDataAnalyticsObserver> {
        ConsentSensitiveDataAnalyticsObserver(this.get<AppStateRepository>())
    }
}

/**
 * As with the session store, the log names MainAnalyticsNodesLogger while callers receive
 * AnalyticsNodesLogger.
 */
private val provideAnalyticsNodesLogger: Scope.(ParametersHolder) -> AnalyticsNodesLogger = {
    measureDependency<MainAnalyticsNodesLogger> {
        // ModulePositionOffsets is resolved with TabletModulePositions::class as its qualifier,
        // which selects the tablet binding rather than an unqualified one.
        MainAnalyticsNodesLogger(this.get<AnalyticsContextRepository>(), this.get<AnalyticsNodeRepository>(), this.get<AnalyticsLogger>(), this.get<AppsflyerLogger>(), this.get<Logger>(), this.get<ModulePositionOffsets>(TabletModulePositions::class))
    }
}
