/*
 * Supplies the app's startup machinery: loggers, a coroutine scope, network and performance
 * helpers, an HTTP client and the startup jobs. The jobs are grouped into essential foreground
 * jobs, essential background jobs and non-essential jobs. Nearly everything is built on first
 * access through Kotlin lazy delegates or Koin inject delegates, so constructing the provider
 * resolves nothing from Koin. The Koin graph must be ready by the time a job or list that uses an
 * injected dependency is first read. Shared instances such as the network state reader, monitor
 * and app state repository are created once and handed to every job that needs them.
 */
package com.weather.Weather.startup

import android.app.Application
import android.util.Log

import com.weather.Weather.migration.LegacyDataMigrator
import com.weather.Weather.sessionreplay.SessionReplayConsent
import com.weather.Weather.sessionreplay.SessionReplayManager
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.usecases.LocalTestConsentConflicts
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.location.LocationStoreRepository
import com.weather.corgikit.navigation.DeepLinkViewedLocationGate
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.privacy.ConsentSyncHandler
import com.weather.corgikit.privacy.TouNoticeStore
import com.weather.corgikit.privacy.ui.TouNoticePresenter
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderRepository
import com.weather.corgikit.sdui.rendernodes.profile.PostSignUpActionQueue
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.security.Keys
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.ui.impl.privacy.MainConsentConflictPresenter
import com.weather.corgikit.utils.ActivityLifecycleCallbacks
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.corgikit.utils.MainActivityLifecycleCallbacks
import com.weather.corgikit.view.LaunchSplash
import com.weather.location.repository.LocationRepository
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.createHttpClient
import com.weather.performance.BufferedNewRelicLogAdapter
import com.weather.performance.NewRelicInitialization
import com.weather.performance.NewRelicInstance
import com.weather.corgikit.analytics.analytics.service.MoEngageInitialization
import com.weather.performance.utils.MainMonitor
import com.weather.performance.utils.Monitor
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.FeatureFlagProvider
import com.weather.util.net.MainNetworkStateReader
import com.weather.util.net.NetworkStateReader
import com.weather.util.profiling.MainProfiler
import com.weather.util.profiling.Profiler
import com.weather.util.ui.ResourceProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Production StartupDependencyProvider.
 *
 * Builds the startup jobs lazily; Koin-managed dependencies are injected on first use.
 */
class MainStartupDependencyProvider(
    private val applicationInstance: Application,
    private val loggerInstance: Logger,
    private val nonFatalLoggerInstance: NonFatalLogger,
    override val bufferedNewRelicLogAdapter: BufferedNewRelicLogAdapter,
) : StartupDependencyProvider, KoinComponent {

    /**
     * Each inject delegate resolves its dependency from Koin on first read and caches it, so these
     * fields cost nothing until a job that uses them is built. Reading one before Koin has started
     * fails at that read, not when the provider is constructed.
     */
    private val upsxLib by inject<UpsxLib>()
    private val legacyDataMigrator by inject<LegacyDataMigrator>()
    private val appStateRepository by inject<AppStateRepository>()
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo by inject()
    private val featureFlagsRepository: FeatureFlagsRepository by inject()
    private val applicationModal: ApplicationModal by inject()
    private val postSignUpActionQueue: PostSignUpActionQueue by inject()
    private val routinesRepository: RoutinesRepository by inject()
    private val flightReminderRepository: FlightReminderRepository by inject()
    private val notificationAlertRepository: NotificationAlertRepository by inject()
    private val locationStoreRepository by inject<LocationStoreRepository>()
    private val locationRepository by inject<LocationRepository>()
    private val consentSyncHandler by inject<ConsentSyncHandler>()
    private val staticAssetsRepository by inject<StaticAssetsRepository>()
    /**
     * One instance, shared by the static assets sub-job and the prefetch sub-job, so both work
     * against the same repository state.
     */
    private val startupScreensRepository by inject<StartupScreensRepository>()
    private val twcIdProvider by inject<TwcIdProvider>()
    private val analyticsLogger by inject<AnalyticsLogger>()
    private val analyticsContextRepository by inject<AnalyticsContextRepository>()
    private val touNoticeStore by inject<TouNoticeStore>()
    private val touNoticePresenter by inject<TouNoticePresenter>()
    private val popupCoordinator by inject<PopupCoordinator>()
    private val localTestConsentConflicts by inject<LocalTestConsentConflicts>()
    private val resourceProvider by inject<ResourceProvider>()
    private val deepLinkViewedLocationGate by inject<DeepLinkViewedLocationGate>()
    private val resetViewedLocationToCurrentUseCase by inject<ResetViewedLocationToCurrentUseCase>()
    /**
     * The application-wide scope from Koin, a different object from the scope property below; only
     * the sub-job that resets the viewed location receives it.
     */
    private val appCoroutineScope by inject<CoroutineScope>()
    private val loginDrawerManager by inject<LoginDrawerManager>()
    private val featureProvider by inject<FeatureProvider>()
    private val featureFlagProvider by inject<FeatureFlagProvider>()
    /**
     * Keys, the identifier provider, diagnostics and the two session replay dependencies go only
     * to the session replay sub-job, so they are resolved when lifeCycleAwareStartupJob is first
     * built.
     */
    private val keys by inject<Keys>()
    private val analyticsIdentifierProvider by inject<AnalyticsIdentifierProvider>()
    private val diagnosticsRepository by inject<DiagnosticsRepository>()
    private val sessionReplayManager by inject<SessionReplayManager>()
    private val sessionReplayConsent by inject<SessionReplayConsent>()
    /**
     * Looked up with a named qualifier, so only the binding registered under that name matches; it
     * is passed to the prefetch sub-job as its source of the kit.
     */
    private val sduiKit: DeferredValue<Weather> by inject(KoinNamed.Deferred.sduiKit)
    private val newRelicInstance by inject<NewRelicInstance>()
    override val moEngageInitialization by inject<MoEngageInitialization>()

    /**
     * Built on first read around the application instance; lazy's default synchronized mode
     * guarantees a single instance even if several threads read it at once.
     */
    override val activityLifecycleCallbacks: ActivityLifecycleCallbacks by lazy {
        MainActivityLifecycleCallbacks(applicationInstance)
    }
    /**
     * Created eagerly with the provider. SupervisorJob keeps one failed child from cancelling its
     * siblings or the scope, and Default puts work on the shared background pool. The exception
     * handler receives uncaught failures from coroutines launched directly in the scope, so those
     * failures do not reach the thread's default uncaught exception handler.
     */
    private val initializationErrorHandler: CoroutineContext =
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            Log.e("MainStartupDependencyProvider", "Initialization failed", throwable)
        }

    /**
     * Plain aliases of the constructor arguments, exposed for the provider interface; the jobs
     * below take loggerInstance directly, which is the same object.
     */
    override val logger = loggerInstance
    override val nonFatalLogger = nonFatalLoggerInstance

    /**
     * Created once on first use, with the shared logger.
     */
    override val profiler: Profiler by lazy {
        MainProfiler.create(loggerInstance)
    }

    /**
     * The same instance as applicationInstance, exposed for the interface; the lazily built
     * helpers take it from the constructor argument instead.
     */
    override val application: Application = applicationInstance

    /**
     * Every read returns the same scope, and it shares the single SupervisorJob above, so
     * cancelling that job cancels everything launched in this scope.
     */
    override val scope: CoroutineScope by lazy {
        CoroutineScope(initializationErrorHandler)
    }

    /**
     * Needs featureFlagProvider from Koin, so the first read of this property also resolves that
     * injection. Several lifecycle sub-jobs receive this one instance, so they all observe the
     * same connectivity state.
     */
    override val networkStateReader: NetworkStateReader by lazy {
        MainNetworkStateReader(applicationInstance, loggerInstance, featureFlagProvider)
    }

    /**
     * Each job here receives only the logger. Reading the property constructs the job but does not
     * run it; running happens through the lists below or through ProfileSyncChainJob.
     */
    override val keyFetchJob: StartupJob by lazy {
        MainKeyFetchStartupJob(loggerInstance)
    }

    override val adsSdkInitJob: StartupJob by lazy {
        HeliosAdsSdkStartupJob(loggerInstance)
    }

    override val analyticsInitJob: StartupJob by lazy {
        MainAnalyticsStartupJob(loggerInstance)
    }

    /**
     * Appears in none of the job lists; it is reached only through ProfileSyncChainJob, which runs
     * it after the UPSx update.
     */
    override val profileSyncInitJob: StartupJob by lazy {
        MainProfileSyncInitJob(loggerInstance)
    }

    override val appStateInitJob: StartupJob by lazy {
        AppStateInitJob(loggerInstance)
    }

    /**
     * Also absent from every list. ProfileSyncChainJob executes it after the legacy data migration,
     * ahead of the profile sync.
     */
    override val updateUPSxLibInitJob: StartupJob by lazy {
        UpdateUPSxLibInitJob(loggerInstance)
    }

    override val staticAssetsInitJob: StartupJob by lazy {
        StaticAssetsInitJob(loggerInstance)
    }

    override val diagnosticsInitJob: StartupJob by lazy {
        DiagnosticsInitJob(loggerInstance)
    }

    override val uncaughtExceptionHandlerInitJob: StartupJob by lazy {
        DefaultUncaughtExceptionHandlerInitJob(loggerInstance)
    }

    override val sduiDbCleanupInitJob: StartupJob by lazy {
        SduiDbCleanupInitJob(loggerInstance)
    }

    override val viewDataDbCleanupIniJob: StartupJob by lazy {
        ViewDataDbCleanupIniJob(loggerInstance)
    }

    override val servicesStartupJob: StartupJob by lazy {
        ServicesStartupJob(loggerInstance)
    }

    override val performanceStartupJob: StartupJob by lazy {
        PerformanceStartupJob(loggerInstance)
    }

    override val taboolaStartupJob: StartupJob by lazy {
        TaboolaStartupJob(loggerInstance)
    }

    override val nonFatalMetadataJob: StartupJob by lazy {
        NonFatalMetaDataJob(loggerInstance)
    }

    override val skeletonsFetcherJob: StartupJob by lazy {
        SkeletonsFetcherJob(loggerInstance)
    }

    /**
     * One monitor for the whole app, shared by the HTTP client and the location subscription
     * sub-job. TimeProvider is passed as an object rather than as a captured time value.
     */
    override val monitor: Monitor by lazy { MainMonitor(TimeProvider) }

    override val periodicBackgroundDataRefreshJob: StartupJob by lazy {
        PeriodicBackgroundDataRefreshStartupJob(loggerInstance)
    }

    override val backgroundLocationUpdateJob: StartupJob by lazy {
        BackgroundLocationUpdatesJob(loggerInstance)
    }

    override val upsxMigrationV2InitJob: StartupJob by lazy {
        UpsxMigrationV2InitJob(loggerInstance)
    }

    /**
     * The client receives a factory of its OkHttp client (buildPangeaHttpClient), which runs only
     * when the client is first awaited.
     */
    override val pangeaHttpClient: HttpClient by lazy {
        createHttpClient({ buildPangeaHttpClient(applicationInstance) })
    }

    override val billingStartupJob: StartupJob by lazy {
        BillingStartupJob(loggerInstance)
    }

    override val experimentsStartupJob: StartupJob by lazy {
        ExperimentsStartupJob(loggerInstance)
    }

    /**
     * Startup runs it on its own scope right after Koin starts (initNewRelic); it is also the only
     * job of essentialBackgroundJobs.
     */
    override val newRelicEarlyStartupJob: StartupJob by lazy {
        NewRelicEarlyStartupJob(loggerInstance)
    }

    override val newRelicInitialization: NewRelicInitialization by lazy {
        NewRelicInitialization(applicationInstance, newRelicInstance, loggerInstance, bufferedNewRelicLogAdapter)
    }

    override val newRelicInitializationStartupJob: StartupJob by lazy {
        NewRelicStartupJob(loggerInstance, newRelicInitialization, bufferedNewRelicLogAdapter)
    }

    override val widgetDbMigrationJob: StartupJob by lazy {
        WidgetDbMigrationJob(loggerInstance)
    }

    /**
     * Wraps the sub-jobs in one job. Building it forces every Koin injection and shared lazy it
     * references, and it reads featureFlagsRepository.config, staticAssetsActionsRepo.actions and
     * analyticsContextRepository.pageViews once. Each sub-job gets its own MainAppDispatchers
     * instance. The consent conflict presenter reads privacyRegime from a fresh snapshot on each
     * call. Screen prompts receive null until the splash is cleared: combine waits for both flows
     * to emit, so screen A with cleared false gives null, and cleared turning true re-emits A. The
     * prefetch sub-job gets a one-value flow of PREFETCH_VIEW_DATAS.
     */
    override val lifeCycleAwareStartupJob: StartupJob by lazy {
        LifeCycleAwareStartupJob(
            logger = loggerInstance,
            subJobs =
                listOf(
                    FeatureProviderSubJob(
                        featureProvider = featureProvider,
                        logger = loggerInstance,
                    ),
                    LocationSubscriptionSubJob(
                        logger = loggerInstance,
                        appStateRepository = appStateRepository,
                        upsxLib = upsxLib,
                        monitor = monitor,
                        dispatchers = MainAppDispatchers(),
                    ),
                    ResetViewedLocationToCurrentSubJob(
                        logger = loggerInstance,
                        gate = deepLinkViewedLocationGate,
                        appStateRepository = appStateRepository,
                        resetViewedLocationToCurrentUseCase = resetViewedLocationToCurrentUseCase,
                        coroutineScope = appCoroutineScope,
                        timeProvider = TimeProvider,
                    ),
                    SyncExperimentsSubJob(
                        logger = loggerInstance,
                    ),
                    DnsReadinessFixFlagSubJob(
                        logger = loggerInstance,
                    ),
                    PromotionalPartnerSubJob(
                        logger = loggerInstance,
                        upsxLib = upsxLib,
                        applicationModal = applicationModal,
                        postSignUpActionQueue = postSignUpActionQueue,
                        dispatchers = MainAppDispatchers(),
                    ),
                    RoutinesSyncSubJob(
                        logger = loggerInstance,
                        appStateRepository = appStateRepository,
                        routinesRepository = routinesRepository,
                        featureFlagsConfig = featureFlagsRepository.config,
                        locationStoreRepository = locationStoreRepository,
                        locationRepository = locationRepository,
                        timeProvider = TimeProvider,
                        upsxLib = upsxLib,
                        networkStateReader = networkStateReader,
                        dispatchers = MainAppDispatchers(),
                    ),
                    FlightReminderSyncSubJob(
                        logger = loggerInstance,
                        upsxLib = upsxLib,
                        flightReminderRepository = flightReminderRepository,
                        notificationAlertRepository = notificationAlertRepository,
                        featureProvider = featureProvider,
                        networkStateReader = networkStateReader,
                        dispatchers = MainAppDispatchers(),
                    ),
                    UpsxSegmentMetricsSubJob(
                        logger = loggerInstance,
                        appStateRepository = appStateRepository,
                        upsxLib = upsxLib,
                        networkStateReader = networkStateReader,
                        dispatchers = MainAppDispatchers(),
                    ),
                    SubscriptionCultureSyncSubJob(
                        logger = loggerInstance,
                        appStateRepository = appStateRepository,
                        upsxLib = upsxLib,
                        dispatchers = MainAppDispatchers(),
                    ),
                    WidgetReconnectRefreshSubJob(
                        context = applicationInstance,
                        networkStateReader = networkStateReader,
                        widgetRefreshTrigger = DefaultWidgetRefreshTrigger(),
                        logger = loggerInstance,
                        dispatchers = MainAppDispatchers(),
                    ),
                    AlertSubscriptionsSubJob(
                        logger = loggerInstance,
                    ),
                    StaticAssetsSubJob(
                        logger = loggerInstance,
                        staticAssetsRepository = staticAssetsRepository,
                        networkStateReader = networkStateReader,
                        startupScreensRepository = startupScreensRepository,
                    ),
                    ConsentSyncSubJob(
                        logger = loggerInstance,
                        upsxLib = upsxLib,
                        consentSyncHandler = consentSyncHandler,
                        appStateRepository = appStateRepository,
                        networkStateReader = networkStateReader,
                        dispatchers = MainAppDispatchers(),
                    ),
                    // Screen prompts are evaluated against the active screen and the launch splash state.
                    ScreenPromptsSubJob(
                        prompts =
                            listOf(
                                ConsentConflictPrompt(
                                    logger = loggerInstance,
                                    appStateRepository = appStateRepository,
                                    upsxLib = upsxLib,
                                    presenter =
                                        MainConsentConflictPresenter(
                                            applicationModal = applicationModal,
                                            privacyRegime = {
                                                appStateRepository.snapshot().privacyRegime
                                            },
                                        ),
                                    coordinator = popupCoordinator,
                                    applicationModal = applicationModal,
                                    dispatchers = MainAppDispatchers(),
                                    isLocalTest = localTestConsentConflicts::isLocalTest,
                                ),
                                TouNoticePrompt(
                                    logger = loggerInstance,
                                    appStateRepository = appStateRepository,
                                    upsxLib = upsxLib,
                                    featureProvider = featureProvider,
                                    noticeStore = touNoticeStore,
                                    applicationModal = applicationModal,
                                    presenter = touNoticePresenter,
                                    coordinator = popupCoordinator,
                                    analyticsLogger = analyticsLogger,
                                    pageViews = analyticsContextRepository.getPageViews(),
                                    strings = resourceProvider,
                                    dispatchers = MainAppDispatchers(),
                                ),
                            ),
                        screenShown =
                            combine(
                                ActiveScreen.current,
                                LaunchSplash.cleared,
                            ) { screen, cleared -> cleared && screen != null },
                    ),
                    UnexpectedLogoutSubJob(
                        logger = loggerInstance,
                        upsxLib = upsxLib,
                        loginDrawerManager = loginDrawerManager,
                        dispatchers = MainAppDispatchers(),
                    ),
                    RevenueCatJob(
                        logger = loggerInstance,
                        dispatchers = MainAppDispatchers(),
                    ),
                    TwcIdResolutionSubJob(
                        twcIdProvider = twcIdProvider,
                        dispatchers = MainAppDispatchers(),
                    ),
                    PurchaseRefreshSubJob(
                        logger = loggerInstance,
                        upsxLib = upsxLib,
                        appStateRepository = appStateRepository,
                        networkStateReader = networkStateReader,
                        dispatchers = MainAppDispatchers(),
                    ),
                    PremiumWelcomeSubJob(
                        logger = loggerInstance,
                        appStateRepository = appStateRepository,
                        actionsFeatures = staticAssetsActionsRepo.actions,
                        featureFlagsConfig = featureFlagsRepository.config,
                        applicationModal = applicationModal,
                        dispatchers = MainAppDispatchers(),
                    ),
                    SessionReplaySubJob(
                        logger = loggerInstance,
                        sessionReplayManager = sessionReplayManager,
                        consent = sessionReplayConsent,
                        keys = keys,
                        featureProvider = featureProvider,
                        analyticsIdentifierProvider = analyticsIdentifierProvider,
                        diagnosticsRepository = diagnosticsRepository,
                        dispatchers = MainAppDispatchers(),
                    ),
                    SduiKitPrefetchSubJob(
                        logger = loggerInstance,
                        sduiKitFlow = sduiKit,
                        mobileVersions = flowOf(PREFETCH_VIEW_DATAS),
                        startupScreensRepository = startupScreensRepository,
                        networkStateReader = networkStateReader,
                        dispatchers = MainAppDispatchers(),
                    ),
                ),
        )
    }

    /**
     * The first read constructs each listed job and keeps the list; consumers receive the jobs in
     * this order, app state first and non-fatal metadata last.
     */
    override val essentialInitJobs: List<StartupJob> by lazy {
        listOf(
            appStateInitJob,
            staticAssetsInitJob,
            keyFetchJob,
            uncaughtExceptionHandlerInitJob,
            nonFatalMetadataJob,
        )
    }

    /**
     * Holds only newRelicStartupJob, in a list of its own; how that list is scheduled is decided
     * by whoever reads this property.
     */
    val essentialBackgroundJobs: List<StartupJob> by lazy {
        listOf(newRelicEarlyStartupJob)
    }

    /**
     * Reading this list forces every non-essential job, including lifeCycleAwareStartupJob and so
     * all of its Koin dependencies. ProfileSyncChainJob is created here rather than as a property,
     * but because the list is lazy it is still created only once. The UPSx update and profile sync
     * jobs are reachable only through that chain.
     */
    override val nonEssentialInitJobs: List<StartupJob> by lazy {
        listOf(
            performanceStartupJob,
            adsSdkInitJob,
            experimentsStartupJob,
            analyticsInitJob,
            sduiDbCleanupInitJob,
            viewDataDbCleanupIniJob,
            taboolaStartupJob,
            skeletonsFetcherJob,
            backgroundLocationUpdateJob,
            billingStartupJob,
            widgetDbMigrationJob,
            servicesStartupJob,
            periodicBackgroundDataRefreshJob,
            diagnosticsInitJob,
            upsxMigrationV2InitJob,
            lifeCycleAwareStartupJob,
            ProfileSyncChainJob(loggerInstance),
        )
    }

    // Runs the legacy data migration (which starts UpsxLib), then the UPSx lib update before the
    // profile sync.
    inner class ProfileSyncChainJob(override val logger: Logger) : StartupJob() {
        /**
         * An inner class, so run can read the provider's lazy job properties. The steps run one
         * after the other in the same coroutine. If one throws, the exception leaves run and the
         * steps after it never start.
         */
        override suspend fun run() {
            legacyDataMigrator.migrate()
            updateUPSxLibInitJob.execute()
            profileSyncInitJob.execute()
        }
    }

    /**
     * Wraps any throwable under a fixed message and keeps it as the cause, so stack traces still
     * show the underlying failure. Because it is a data class, two instances are equal when their
     * wrapped throwables are equal.
     */
    data class InitializationException(
        val exception: Throwable,
    ) : Exception("Initialization failed", exception)
}
