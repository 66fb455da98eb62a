/*
 * Boots the app process and coordinates the startup work that follows. initialize runs a fixed
 * sequence: cold-start monitoring, UtilKit, the MoEngage cache check, the Koin graph, MoEngage
 * early init, asynchronous New Relic init, lifecycle callbacks and Pangea log forwarding. It then
 * calls reactivate from scope, which launches the essential and non-essential workers together as
 * one startupJob. That job is the shared state: reactivate replaces it under a mutex, and
 * joinUntilAppInitComplete suspends on it. Because the Koin modules receive this instance, objects
 * resolved from Koin can call reactivate, background and joinUntilAppInitComplete.
 */
package com.weather.Weather.startup

import com.weather.Weather.di.getFlagshipDiModule
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.workers.EssentialStartupWorker
import com.weather.Weather.startup.workers.NonEssentialStartupWorker
import com.weather.corgikit.analytics.analytics.service.MoEngageInitialization
import com.weather.corgikit.analytics.getAnalyticsDiModule
import com.weather.corgikit.di.getCorgiDiModule
import com.weather.corgikit.di.getPrivacyDiModule
import com.weather.corgikit.model.AppStartup
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SubscriptionsFeature
import com.weather.corgikit.staticassets.features.repository.UpsxExceptionIgnoreForcedLogoutListFeatureRepository
import com.weather.corgikit.view.CorgiActivity
import com.weather.pangea.core.LogWriter
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.performance.utils.Monitor
import com.weather.purchases.api.getPurchasesDiModule
import com.weather.upsx.getUpsxDiModule
import com.weather.util.UtilKit
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.coroutines.createScope
import com.weather.util.logging.logDebug
import com.weather.util.logging.logError
import com.weather.util.logging.logWarning
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.supervisorScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin

/**
 * Every collaborator is read once from dependencyProvider at construction. The same provider is
 * handed to both workers and to the flagship Koin module.
 */
class Startup(private val dependencyProvider: StartupDependencyProvider) :
    KoinComponent, AppStartup {
    private val monitor = dependencyProvider.monitor
    private val logger = dependencyProvider.logger
    private val nonFatalLogger = dependencyProvider.nonFatalLogger
    private val pangeaHttpClient = dependencyProvider.pangeaHttpClient
    private val profiler = dependencyProvider.profiler
    private val scope = dependencyProvider.scope

    private val essentialWorker = EssentialStartupWorker(dependencyProvider)
    private val nonEssentialWorker = NonEssentialStartupWorker(dependencyProvider)
    /**
     * Starts as an already-completed Job. Before the first reactivate, joinUntilAppInitComplete
     * returns at once, and that first reactivate sees isActive false and launches the workers.
     */
    private var startupJob: Job = Job().also { it.complete() }
    /**
     * Makes the isActive check and the replacement of startupJob one step. Without it, two
     * concurrent reactivate calls could both find the job finished and each launch a set of
     * workers.
     */
    private val reactivateMutex = Mutex()
    /**
     * New Relic init runs in its own scope on the Default dispatcher, separate from scope, so
     * initialize does not wait for it.
     */
    private val newRelicScope = createScope("NewRelicInitScope", dispatcher = Dispatchers.Default)

    /**
     * Wraps a throwable that Pangea logged so the non-fatal report carries the Pangea message;
     * being a data class, equality compares msg and throwable.
     */
    data class PangeaException(val msg: String, val throwable: Throwable?) : Exception(msg, throwable)

    private fun
        addPangeaLogWriter() {
        // Setting the minimum to Debug lets debug and higher messages reach the writer added
        // below.
        PangeaLogConfig.minSeverity = Severity.Debug
        PangeaLogConfig.addLogWriter(
            object : LogWriter {
                override fun log(
                    severity: Severity,
                    message: String,
                    tag: String,
                    throwable: Throwable?,
                ) {
                    // Only Error passes the throwable as an argument to the logger; Warn and all
                    // other severities only embed its toString in the message text.
                    when (severity) {
                        Severity.Error -> logger.logError(TAG, LoggingMetaTags.pangea, throwable, "severity=$severity, tag=$tag, message=$message...throwable=$throwable")
                        Severity.Warn -> logger.logWarning(TAG, LoggingMetaTags.pangea, "severity=$severity, tag=$tag, message=$message...throwable=$throwable")
                        else -> logger.logDebug(TAG, LoggingMetaTags.pangea, "severity=$severity, tag=$tag, message=$message...throwable=$throwable")
                    }
                    // report any throwable as a non-fatal as well
                    throwable?.let {
                        // This runs for every severity, so a throwable attached even to a Debug
                        // message is also reported as a non-fatal.
                        nonFatalLogger.logNonFatal(
                            PangeaException(message, it),
                            message,
                        )
                    }
                }
            },
        )
    }

    private fun initKoin() {
        logger.logDebug(
            tag = TAG,
            LoggingMetaTags.startup,
            message = "initKoin()",
        )

        // Koin's global startKoin throws if a Koin application is already started, so initialize
        // must run only once per process.
        startKoin {
            androidContext(dependencyProvider.application)
            // The provider lambdas below call getKoin when they are invoked, not now. They
            // therefore depend on startKoin having finished, and they read Host and the feature
            // config as they are at call time.
            modules(
                getFlagshipDiModule(
                    dependencyProvider = dependencyProvider,
                    startup = this@Startup,
                    logger = logger,
                    nonFatalLogger = nonFatalLogger,
                    pangeaHttpClient = pangeaHttpClient
                ),
                getCorgiDiModule(
                    serviceName = "twc-android-flagship",
                    ffSetDefault = "defaultAnimation",
                    logger = logger,
                    startup = this@Startup,
                    profiler = profiler,
                    monitor = monitor,
                    apiKeyPermutations = listOf(),
                    pangeaHttpClient = pangeaHttpClient,
                ),
                getAnalyticsDiModule(),
                getPurchasesDiModule(
                    subsProdConfigProvider = {
                        getKoin().get<FeaturesRepository>()
                            .feature<SubscriptionsFeature, SubscriptionsFeature.Config>()
                            .getConfigOrDefault { SubscriptionsFeature.Config() }
                            .productConfigs
                    }
                ),
                getPrivacyDiModule(),
                getUpsxDiModule(
                    serviceName = "twc-android-flagship",
                    version = "16.30.0",
                    scope = dependencyProvider.scope,
                    upsxUrlProvider = { getKoin().get<Host>().upsx.await().url.toHttpUrl() },
                    mewUrlProvider = { getKoin().get<Host>().mew.await().url.toHttpUrl() },
                    forcedLogoutIgnoredExceptionClassListProvider = {
                        getKoin()
                            .get<UpsxExceptionIgnoreForcedLogoutListFeatureRepository>()
                            .ignoreList.firstOrNull() ?: listOf()
                    },
                    logger = logger
                )
            )
        }
    }

    /**
     * Failures are logged and swallowed so a MoEngage problem cannot stop the rest of initialize;
     * when runEarlyInit is false nothing happens.
     */
    private fun initMoEngage(runEarlyInit: Boolean) {
        if (runEarlyInit) {
            try {
                StartupBreadcrumbTracker.measure(TAG, "moEngageInit") {
                    dependencyProvider.profiler.measure("moEngageEarlyInit") {
                        dependencyProvider.moEngageInitialization.initFromCache()
                    }
                }
            } catch (e: Exception) {
                logger.logError(
                    TAG,
                    LoggingMetaTags.startup,
                    e,
                    "Failed to perform MoEngage early init",
                )
            }
        }
    }

    private fun initNewRelic() {
        // launch returns at once. An Exception from execute is logged only at debug level, and
        // without the exception itself.
        newRelicScope.launch {
            try {
                profiler.suspendMeasure("newRelicEarlyStartupJob") {
                    dependencyProvider.newRelicEarlyStartupJob.execute()
                }
            } catch (e: Exception) {
                logger.logDebug(
                    TAG,
                    LoggingMetaTags.startup,
                    "new relic failed to initialize",
                )
            }
        }
    }

    // Prepare for MoEngage early init: attempt to warm up cache
    // MoEngage cache warmup should never happen in background or for background processes
    private fun prepareMoEngageEarlyInit(): Boolean {
        val startTimestamp = System.nanoTime()
        val importance = currentProcessImportance()
        // A null importance means it could not be determined, and the cache is warmed anyway; only
        // a known non-foreground importance skips it.
        val shouldWarm: Boolean = if (importance != null) isForegroundImportance(importance) else true
        if (shouldWarm) {
            MoEngageInitialization.warmCache(dependencyProvider.application)
        }
        val elapsed = (System.nanoTime() - startTimestamp).let { TimeUnit.NANOSECONDS.toMillis(it) }
        // The breadcrumb records the decision, the importance and the elapsed time, for example
        // "moEngagePrep:fg(imp=null,2ms)".
        StartupBreadcrumbTracker.drop("Startup", "moEngagePrep:${if (shouldWarm) "fg" else "bg"}(imp=$importance,${elapsed}ms)")
        if (!shouldWarm) {
            logger.logDebug(
                tag = TAG,
                LoggingMetaTags.startup,
                message = "Background process start (importance=$importance), skipping MoEngage early init",
            )
        }
        return shouldWarm
    }

    /**
     * Order matters. prepareMoEngageEarlyInit runs before Koin but its result is only used after
     * Koin is up, and reactivate is last so the workers find the DI graph already started.
     */
    fun initialize() {
        StartupBreadcrumbTracker.drop(TAG, "initialize:start")
        trackColdStart()
        UtilKit.init(dependencyProvider.application)
        val runEarlyMoEngageInit = prepareMoEngageEarlyInit()
        initKoin()
        StartupBreadcrumbTracker.drop(TAG, "koin:done")
        initMoEngage(runEarlyMoEngageInit)
        initNewRelic()
        dependencyProvider.activityLifecycleCallbacks.register()
        addPangeaLogWriter()
        logger.logDebug(
            tag = TAG,
            LoggingMetaTags.startup,
            message = "initialize()",
        )
        // The workers start asynchronously, so initialize returns before they finish; callers that
        // need them done use joinUntilAppInitComplete.
        scope.launch { reactivate() }
        StartupBreadcrumbTracker.drop(TAG, "initialize:done")
    }

    /**
     * Only logs, under both the startup and splash-screen tags; no work is paused or cancelled.
     */
    override fun background() {
        logger.logWarning(TAG, LoggingMetaTags.startup, "background()")
        logger.logWarning(TAG, LoggingMetaTags.splashScreenIssue, "background()")
    }

    /**
     * Waits only for the job current at call time. A job that a later reactivate launches after
     * this one completes is not awaited.
     */
    override suspend fun joinUntilAppInitComplete() {
        startupJob.join()
    }

    override suspend fun reactivate(): Job {
        reactivateMutex.withLock {
            // While the workers are still running, the same job is returned instead of starting a
            // second run, so repeated calls are cheap.
            if (startupJob.isActive) {
                logger.logDebug(
                    TAG,
                    LoggingMetaTags.startup,
                    "reactivate() skipped — startupJob is active",
                )
                logger.logDebug(
                    TAG,
                    LoggingMetaTags.splashScreenIssue,
                    "reactivate() skipped — startupJob is active",
                )
                return startupJob
            }

            logger.logDebug(
                TAG,
                LoggingMetaTags.startup,
                "reactivate() — launching startup workers",
            )
            logger.logDebug(
                TAG,
                LoggingMetaTags.splashScreenIssue,
                "reactivate() — launching startup workers",
            )

            // supervisorScope keeps a failure in one worker from cancelling the other, and
            // startupJob completes only when both launched children have finished.
            startupJob = scope.launch {
                supervisorScope {
                    launch {
                        essentialWorker.run()
                    }
                    launch {
                        nonEssentialWorker.run()
                    }
                }
            }
            return startupJob
        }
    }

    /**
     * Launch a cold start segment to get metrics on how long successful clean
     * launches take.
     */
    private fun trackColdStart() {
        scope.launch {
            suspend fun Monitor.resetAll() {
                reset(MonitorEvents.coldStart)
                reset(MonitorEvents.coldStartNotBound)
                reset(MonitorEvents.ttfContentPaint)
            }
            suspend fun Monitor.startAll() {
                start(MonitorEvents.coldStart)
                start(MonitorEvents.coldStartNotBound)
                start(MonitorEvents.ttfContentPaint)
            }

            monitor.resetAll()
            monitor.startAll()
            delay(5000L)

            if (CorgiActivity.activity.get() != null) {
                return@launch
            }

            /**
             * The activity hasn't launched within 5 seconds - clear the event
             */
            monitor.resetAll()
        }
    }

    companion object {
        /**
         * Used as the tag for logs and breadcrumbs; prepareMoEngageEarlyInit writes the same value
         * as a literal.
         */
        const val TAG = "Startup"
    }
}
