/*
 * Registers the analytics singletons in a Koin module. The context snapshot factory and contract
 * resolver feed the main analytics repository, and separate handlers cover article events, article
 * views, app crashes, video and purchases. Every definition follows the same steps: record a start
 * time, resolve its dependencies with get, build the concrete class, send a debug timing message
 * to the logcat adapters that accept the "KoinDependency" tag, and return the instance. Because
 * the start time is taken before the nested get calls, a reported time includes building any
 * dependencies that are created for the first time. Each definition is bound to its interface
 * type, so callers request the interface and receive the Main implementation.
 */
package com.weather.corgikit.analytics

import com.squareup.moshi.Moshi
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.MainAnalyticsRepository
import com.weather.corgikit.analytics.analytics.serializer.AdSlotAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsNodeAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.IabDataAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.NodeIdAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.database.AnalyticsDB
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.MainContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.MainContractResolver
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.partners.AnalyticsPartnersRepository
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.util.AnalyticsQueuingHelper
import com.weather.corgikit.analytics.util.AppCrashPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleViewTracker
import com.weather.corgikit.analytics.util.MainAppCrashPersistenceHandler
import com.weather.corgikit.analytics.util.MainArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.MainArticleViewTracker
import com.weather.corgikit.analytics.util.MainPurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.MainVideoAnalyticsHandler
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsPersistenceHandler
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetUnTriggeredNotificationReceivedEventUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkAllNotificationsReceivedEventsAsTriggerUseCase
import com.weather.experiments.Experiments
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI Module created to separate all the analytics related classes for the app.
 */
fun getAnalyticsDiModule(): Module = module {

    // ContextSnapshotFactory
    single<ContextSnapshotFactory> {
        // Taken before Experiments and the context repository are resolved, so the measured time
        // also covers creating them if this is the first request for either.
        val start = System.currentTimeMillis()
        val experiments = get<Experiments>()
        // The lambda reads experiments.activeExperiments.value each time it is invoked. The
        // factory therefore sees the experiment set current at that moment, not the one present
        // when this singleton was built.
        val factory = MainContextSnapshotFactory(get<AnalyticsContextRepository>()) {
            experiments.activeExperiments.value
        }
        // Logs how long the dependency took to create when a log adapter accepts the "KoinDependency" tag
        val logcat = Logger.logcat
        // Read once, so the same value goes to both the filter checks and the adapter calls below.
        val koinDependencies = dependencies
        // The any check skips building the message string when no adapter would log it. The loop
        // then checks each adapter again, so only the adapters that accept the tag receive the
        // message.
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            // Elapsed time is wall-clock milliseconds. For example, a start of 1000 and a current
            // time of 1012 gives 12.
            val message = "[${Thread.currentThread().name}] - Dependency ${MainContextSnapshotFactory::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    // The filter receives the raw dependencies value, but the adapter receives
                    // distinct(), so a repeated entry is logged only once.
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        // Koin stores the block's last expression as the singleton. The logging above only has
        // side effects and does not change what is returned.
        factory
    }

    // ContractResolver
    single<ContractResolver> {
        // Recorded before the four serializers are resolved, so their first-time construction
        // counts toward this timing.
        val start = System.currentTimeMillis()
        // Arguments are positional, so their order must match the parameter order of the
        // MainContractResolver constructor.
        val resolver = MainContractResolver(
            get<AnalyticsContextRepository>(),
            get<AnalyticsNodeAnalyticsSerializer>(),
            get<NodeIdAnalyticsSerializer>(),
            get<IabDataAnalyticsSerializer>(),
            get<AdSlotAnalyticsSerializer>()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency ${MainContractResolver::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        resolver
    }

    // AnalyticsRepository
    single<AnalyticsRepository> {
        // This timing includes creating the ContextSnapshotFactory and ContractResolver singletons
        // defined above when this repository is the first to request them.
        val start = System.currentTimeMillis()
        val dynamicServiceProvider = get<DynamicAnalyticsServiceProvider>()
        val analyticsContextRepository = get<AnalyticsContextRepository>()
        // Resolved through the interface bindings registered earlier in this module, so the
        // repository receives the same single instances as every other caller.
        val contextSnapshotFactory = get<ContextSnapshotFactory>()
        val contractResolver = get<ContractResolver>()
        val applicationLifeCycleFlow = get<ApplicationLifeCycleFlow>()
        // The constructor takes thirteen positional arguments, so their order here must match its
        // parameters exactly.
        val repository = MainAnalyticsRepository(
            dynamicServiceProvider,
            analyticsContextRepository,
            applicationLifeCycleFlow,
            contextSnapshotFactory,
            contractResolver,
            get<AnalyticsNodeRepository>(),
            get<AnalyticsPartnersRepository>(),
            get<AnalyticsQueuingHelper>(),
            getAll<AnalyticsObserver>(),
            get<CoroutineScope>(),
            get<Logger>(),
            get<GetUnTriggeredNotificationReceivedEventUseCase>(),
            get<MarkAllNotificationsReceivedEventsAsTriggerUseCase>()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsRepository::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        // The repository becomes the singleton only after all thirteen dependencies resolve. If
        // any get call fails, Koin throws and nothing is stored.
        repository
    }

    // Each persistence handler takes its DAO from the AnalyticsDB resolved from the graph.
    // AnalyticsDB must therefore be provided by a loaded module before these handlers are first
    // requested, or resolution throws.
    single<ArticleAnalyticsPersistenceHandler> {
        val start = System.currentTimeMillis()
        // Unlike the view tracker and crash handler below, this handler also receives Moshi along
        // with its DAO and logger.
        val handler = MainArticleAnalyticsPersistenceHandler(
            get<AnalyticsDB>().pendingArticleViewedEventDao(),
            get<Moshi>(),
            get<Logger>()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency ${MainArticleAnalyticsPersistenceHandler::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        handler
    }

    // Article views use pendingArticleViewDao, a different DAO from the
    // pendingArticleViewedEventDao used by the handler above. The two kinds of pending record are
    // therefore handled through separate accessors.
    single<ArticleViewTracker> {
        val start = System.currentTimeMillis()
        val tracker = MainArticleViewTracker(
            get<AnalyticsDB>().pendingArticleViewDao(),
            get<Logger>()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency ${MainArticleViewTracker::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        tracker
    }

    // Follows the same DAO-plus-logger shape as the view tracker, using the DAO for pending app
    // crash events.
    single<AppCrashPersistenceHandler> {
        val start = System.currentTimeMillis()
        val handler = MainAppCrashPersistenceHandler(
            get<AnalyticsDB>().pendingAppCrashEventDao(),
            get<Logger>()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency ${MainAppCrashPersistenceHandler::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        handler
    }

    single<VideoAnalyticsHandler> {
        val start = System.currentTimeMillis()
        // The resolution order here decides which not-yet-created singletons are built first. The
        // constructor then takes the same values in a different order, with the context repository
        // before the logger.
        val analyticsLogger = get<AnalyticsLogger>()
        val analyticsContextRepository = get<AnalyticsContextRepository>()
        val coroutineScope = get<CoroutineScope>()
        // VideoAnalyticsPersistenceHandler has no definition in this module, so it must come from
        // another loaded module when this handler is first built.
        val persistenceHandler = get<VideoAnalyticsPersistenceHandler>()
        // The session data store is passed only to the video handler among the definitions here.
        val sessionDataStore = get<AnalyticsSessionDataStore>()
        val handler = MainVideoAnalyticsHandler(
            analyticsContextRepository,
            analyticsLogger,
            coroutineScope,
            persistenceHandler,
            sessionDataStore
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency ${MainVideoAnalyticsHandler::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        handler
    }

    // Receives the same AnalyticsLogger, AnalyticsContextRepository and CoroutineScope types as
    // the video handler. Each handler gets whatever instance those definitions supply.
    single<PurchaseAnalyticsHandler> {
        val start = System.currentTimeMillis()
        val handler = MainPurchaseAnalyticsHandler(
            get<AnalyticsLogger>(),
            get<AnalyticsContextRepository>(),
            get<CoroutineScope>()
        )
        // The timing block repeats unchanged in every definition. A change to the tag or message
        // format must be made in each copy.
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency ${MainPurchaseAnalyticsHandler::class.simpleName} " +
                "" + " took " + (System.currentTimeMillis() - start)
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        // Returned after logging, so a failure in an adapter call would prevent this handler from
        // being stored.
        handler
    }
}
