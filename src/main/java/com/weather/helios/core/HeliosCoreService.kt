/*
 * Coordinates the ad stack in two phases. Construction starts the time-to-first-ad traces.
 * initialize() loads the helios and ad configs, builds the parameter and targeting repositories,
 * refresh service and ad server, starts experiments and finally sets isHeliosInitializedFlow.
 * initAfterOnBoarding() waits for that flag, starts targeting, listeners, identity modules and
 * SSPs, then sets heliosCoreReadyFlow and emits HeliosCoreReady. Ad requests go through
 * getAdModel, which reuses or builds a model, and then prepareAdModel, which gates on privacy,
 * suppression and slot config, claims the slot, applies targeting and runs collectBids under a
 * bidding timeout. eventFlow is the shared event bus that every listener filters by name,
 * featuresMapFlow holds the flags read by isFeatureEnabled, and most service fields stay null
 * until their init step runs.
 */
package com.weather.helios.core

import android.content.Context
import androidx.lifecycle.Lifecycle
import co.optable.sdk.OptableTargeting
import com.uid2.UID2Manager
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.AdParametersRepository
import com.weather.helios.AdUnit
import com.weather.helios.AdsState
import com.weather.helios.Iab
import com.weather.helios.adManager.AdManager
import com.weather.helios.adManager.createDefaultAdManager
import com.weather.helios.adserver.AdServer
import com.weather.helios.adserver.AdSlotState
import com.weather.helios.adserver.AdSlotStateModel
import com.weather.helios.adserver.MainAdServer
import com.weather.helios.adserver.banner.refresh.MainAdRefreshIntervalOverrideProvider
import com.weather.helios.adserver.banner.refresh.RefreshService
import com.weather.helios.adserver.banner.service.AdsBatchFetchService
import com.weather.helios.adserver.banner.service.MainAdsBatchFetchService
import com.weather.helios.adserver.banner.service.MainPrefetchService
import com.weather.helios.common.HeliosExperimentFeatures
import com.weather.helios.common.ITargetingModuleService
import com.weather.helios.common.PerfMonitor
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdConfigsProvider
import com.weather.helios.config.AdFeature
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.HeliosConfigRepository
import com.weather.helios.interstitial.InterstitialConfig
import com.weather.helios.interstitial.InterstitialSubConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.Iqvia.IqviaService
import com.weather.helios.module.mediaTrust.MediaFilterService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.optable.OptableService
import com.weather.helios.module.liveramp.LiveRampHeliosDeps
import com.weather.helios.module.liveramp.LiveRampService
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.transUnion.MainTransUnionRepository
import com.weather.helios.module.transUnion.MainTransUnionService
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.module.transUnion.TransUnionRepository
import com.weather.helios.module.transUnion.TransUnionService
import com.weather.helios.module.uid2.UID2Service
import com.weather.helios.module.weatherfx.NoOpPpidCache
import com.weather.helios.module.weatherfx.PpidCache
import com.weather.helios.module.weatherfx.PrefsPpidCache
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.ssps.amazon.AmazonBidManager
import com.weather.helios.ssps.amazon.AmazonExternalUserIdCollector
import com.weather.helios.ssps.amazon.RealAmazonAdRegistration
import com.weather.helios.ssps.amazon.RealAmazonEidSources
import com.weather.helios.ssps.prebid.PrebidConfig
import com.weather.helios.ssps.prebid.PrebidManager
import com.weather.helios.targeting.AdTargetingDataRepository
import com.weather.helios.targeting.Lotame
import com.weather.helios.targeting.UserIdQueriers
import com.weather.helios.utils.DeconflictInAppMessageFunctionality
import com.weather.helios.utils.DefaultNetworkInfoProvider
import com.weather.helios.utils.NetworkManager
import com.weather.helios.web.canRenderWebAds
import com.weather.helios.web.shouldRenderInWebView
import com.weather.performance.utils.Monitor
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.android.InAppMessageController
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.persistance.preferences.Prefs
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoBeanDefFoundException

/**
 * Waits for every module deferred before starting the two identity steps, so both run only after
 * module init; with an empty list awaitAll returns at once, and a failed deferred makes awaitAll
 * rethrow before either step starts.
 */
suspend fun awaitWebAdIdentity(
    modules: List<Deferred<Unit>>,
    optableTargeting: suspend () -> Unit,
    liveRampEnvelope: suspend () -> Unit,
) {
    modules.awaitAll()
    // coroutineScope returns only when both launched steps finish; if one throws, the other is
    // cancelled and the exception leaves this function.
    coroutineScope {
        launch { optableTargeting() }
        launch { liveRampEnvelope() }
    }
}

/**
 * Keeps the targeted location unless a refresh is forced or nothing is targeted yet.
 */
fun targetedAfterRefresh(targeted: HeliosConfig.Location?, viewed: HeliosConfig.Location?, force: Boolean): HeliosConfig.Location? {
  // e.g. targeted=A, viewed=B: force=false gives A, force=true gives B; with targeted=null the
  // result is viewed, which may itself be null.
  return if (force || targeted == null) viewed
        else targeted
}

/**
 * Core coordinator service for Helios.
 */
class HeliosCoreService(
    override val scope: CoroutineScope,
    override val context: Context,
    override val logger: Logger,
    override val applicationLifeCycleOwner: ApplicationLifeCycleOwner,
    override val userIdQueriers: UserIdQueriers,
    override val localeProvider: LocaleProvider,
    override val monitor: Monitor,
    override val prefs: Prefs?,
    override val experiments: Experiments?,
    override val okHttpClientBuilder: OkHttpClient.Builder,
    override val getInAppMessageController: () -> InAppMessageController,
    override val retrier: NetworkRetrier,
    override val analyticsPageIdProvider: AnalyticsPageIdProvider

) : HeliosCoreServiceScope,
    OptableHeliosDeps,
    LiveRampHeliosDeps,
    TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {
    /**
     * Wraps the injected monitor with this service as its dependencies and shares the monitor's
     * started, ended and captured event flows; every trace start, end, reset and attribute update
     * in this class goes through this wrapper.
     */
    override val perfMonitor: Monitor =
        PerfMonitor(
            monitor,
            this,
            scope = scope,
            startedEventFlow = monitor.startedEventFlow,
            endedEventFlow = monitor.endedEventFlow,
            capturedEventFlow = monitor.capturedEventFlow
        )

    /**
     * The module services below stay null until their init step creates them; initSSPS hands the
     * current uiD2Service and liveRampService to PrebidManager, so initModules must have run first
     * for those to be non-null there.
     */
    private var uiD2Service: UID2Service? = null
    private var liveRampService: LiveRampService? = null
    private var optableService: com.weather.helios.module.optable.OptableService? = null
    private var iqviaService: IqviaService? = null
    internal var skipPullToRefreshTargeting = false
    private var transUnionService: TransUnionService? = null
    /**
     * Set by initTargetingModuleServices from WeatherFx.getInstance, which can yield null; in that
     * case it is neither stored as non-null nor added to targetingServices.
     */
    override var weatherFx: WeatherFx? = null
    /**
     * Set true only at the end of initialize() and only when ad configs were found;
     * initAfterOnBoarding waits up to 5000 ms for it, so missing ad configs make that method mark
     * web ads not ready and stop.
     */
    override val isHeliosInitializedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var adParametersRepository: AdParametersRepository? = null
    override var mediationAdapterInitErrors: String? = null
    private var adTargetingDataRepository: AdTargetingDataRepository? = null
    private var amazonEidCollector: AmazonExternalUserIdCollector? = null

    /**
     * Set true by initAfterOnBoarding once SSP init and the module deferreds have finished;
     * prepareAdModel waits up to 5000 ms for it and then proceeds either way.
     */
    override val heliosCoreReadyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * True until initialize() copies HeliosConfig.debug; initSSPS passes the value in effect at
     * that time to AmazonBidManager.
     */
    override var debug: Boolean = true

    /**
     * Shared stream of public Helios events.
     * Multiple collectors do not compete for a single value.
     */
    val eventFlow = MutableSharedFlow<HeliosEvent>(
        replay = 30,
        extraBufferCapacity = 30,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * replay = 1 lets getLocale read the most recent locale with first() without waiting for a new
     * emission, as long as one was ever emitted.
     */
    override val deviceLocaleFlow = MutableSharedFlow<String>(replay = 1)
    /**
     * Turned true by markPrivacyConfigApplied; nothing here sets it back, so
     * awaitFirstPrivacyConfigApplied returns immediately for every later caller.
     */
    val firstPrivacyConfigAppliedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Feature flags by name; setFeature publishes a new map copy because a StateFlow only emits a
     * value not equal to its current one, and isFeatureEnabled waits on this flow until the
     * requested key is present.
     */
    val featuresMapFlow = MutableStateFlow<MutableMap<String, Boolean>>(mutableMapOf())
    private var adConfigsProvider: AdConfigsProvider? = null
    /**
     * Rebuilt by initSSPS (cleared, then each enabled manager added); collectBids sends one bid
     * request per entry, and prebidManager returns the first PrebidManager found in it.
     */
    val ssps: MutableList<SSPProvider> = mutableListOf()

    /**
     * job holds the UPDATE_LOTAME collector from initLotame, listenersJob the collectors from
     * initListeners, timeToFirstAdJob the trace job from setupTTLMetrics, and deviceLocaleJob the
     * locale collector.
     */
    private var job by cancelingJob()
    private var listenersJob by cancelingJob()
    internal var timeToFirstAdJob by cancelingJob()
    private var deviceLocaleJob by cancelingJob()
    /**
     * Filled by initTargetingModuleServices (WeatherFx, then WxAdTargeting); it is never cleared
     * here, so each repeated call appends entries again, and refreshTargeting walks it in
     * insertion order.
     */
    override val targetingServices: MutableList<ITargetingModuleService> = mutableListOf()

    /**
     * Logged once all experiment results have been applied in initExperiments.
     */
    internal val runningExperiments =
        MutableStateFlow<Map<String, MainExperiments.ExperimentResult>>(mutableMapOf())
    /**
     * Only true values pass into firstAdLoadFlow; since a StateFlow skips equal values, each
     * false-to-true change produces exactly one emission there.
     */
    override val firstAdLoadFlowState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * A CompletableDeferred ignores every complete call after the first, so in initAfterOnBoarding
     * whichever of the timeout (false), failure (false) or all-modules-done (true) paths completes
     * it first decides what awaitWebAdsReady returns.
     */
    internal val webAdsReady: CompletableDeferred<Boolean> = CompletableDeferred()
    /**
     * Writable backing state; the read-only isAppInBackground view is what createNetworkManager
     * passes to DefaultNetworkInfoProvider.
     */
    internal val _isAppInBackground: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val isAppInBackground: StateFlow<Boolean> = _isAppInBackground.asStateFlow()
    /**
     * No replay and one extra buffer slot with DROP_OLDEST: onWebAdSettled's tryEmit always
     * succeeds, a signal sent with no current subscriber is discarded, and a slow subscriber keeps
     * only the newest pending signal.
     */
    internal val webAdSettled = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Shared eagerly from construction with replay 1, so the first true is cached and any later
     * subscriber receives it at once.
     */
    internal val firstAdLoadFlow: SharedFlow<Boolean> = firstAdLoadFlowState
        .transform { loaded -> if (loaded) emit(true) }
        .shareIn(scope, SharingStarted.Eagerly, 1)
    /**
     * Set only by initBatchFetchService when a batch fetch config exists and the
     * isBatchFetchAdsEnabled flag is on; the special-transform collector waits on its completion
     * flow only when this is non-null.
     */
    internal var batchFetchService: AdsBatchFetchService? = null
    override var heliosConfigRepository: HeliosConfigRepository? = null
    private var prefetchService: MainPrefetchService? = null

    /** The banner prefetch service, once the ad SDK has started it (null before). */
    fun getPrefetchService(): MainPrefetchService? = prefetchService
    /**
     * Created in initialize() by initRefreshService, before isHeliosInitializedFlow becomes true.
     */
    internal var refreshService: RefreshService? = null
    /**
     * Created once by createNetworkManager, which leaves an existing manager in place.
     */
    override var networkManager: NetworkManager? = null
    private var deconflictInAppMessageFunctionality: DeconflictInAppMessageFunctionality? = null
    override var coreAdManager: AdManager? = null
    override var adServer: AdServer? = null
    internal var wxAdTargeting: WxAdTargeting? = null
    /**
     * Lazily started with replay 1: firstAdLoadFlow is collected only once a first subscriber
     * arrives, and because firstAdLoadFlow itself replays its cached true, a subscriber joining
     * after the first ad still gets true.
     */
    internal val firstAdAndBatchFetchedCompletedFlow: SharedFlow<Boolean> = firstAdLoadFlow
        .transform { loaded -> if (loaded) emit(true) }
        .shareIn(scope, SharingStarted.Lazily, 1)
    internal var lotame: Lotame? = null
    private var mediaFilterService: MediaFilterService? = null
    override var transUnionRepository: TransUnionRepository? = null

    /**
     * Volatile so a write from refreshTargeting is seen by reads on other threads; the only write
     * in this class goes through targetedAfterRefresh.
     */
    @Volatile
    override var targetingLocation: HeliosConfig.Location? = null

    /**
     * Set by initAfterOnBoarding; it is awaited both in the coroutine that completes webAdsReady
     * and before heliosCoreReadyFlow is set, and awaiting already finished deferreds again returns
     * at once.
     */
    private var initModulesDeferred: List<Deferred<Unit>>? = null
    /**
     * Set by initialize() only when ad configs exist; when it is null, initAfterOnBoarding's wait
     * yields null immediately and is reported the same way as a timeout.
     */
    private var initExperimentsDeferred: Deferred<Unit>? = null
    internal var inSubAdNav = true
    internal var inTopNavExperiment = false

    /**
     * Starts the time-to-first-ad traces at construction, before initialize();
     * validateTracesWithLifecycle and the ads-free check at the end of initialize() can cancel
     * this job.
     */
    init {
        timeToFirstAdJob = setupTTLMetrics()
    }

    /**
     * Null while liveRampService is unset or before it has an envelope.
     */
    private fun liveRampEnvelope(): String? =
        liveRampService?.currentEnvelopeFlow?.value

    /**
     * Like liveRampEnvelope but reads currentEnvelope25Flow; both are passed to
     * RealAmazonEidSources as function references, so each call reads the value current at that
     * moment rather than a snapshot.
     */
    private fun liveRampEnvelope25(): String? =
        liveRampService?.currentEnvelope25Flow?.value

    // Any failure while reading the UID2 identity yields no token
    private fun uid2AdvertisingToken(): String? =
        runCatching { UID2Manager.getInstance().currentIdentity?.advertisingToken }.getOrNull()

    /**
     * Null when Optable is off or no targeting has arrived yet; each call reads latestTargeting
     * afresh.
     */
    private fun optableOpenRtbJson(): String? =
        optableService?.latestTargeting?.value?.openRtbJson

    /**
     * Reads a flow held on the MainTransUnionService type rather than on the transUnionService
     * field of this instance.
     */
    private fun truAudienceId(): String? =
        MainTransUnionService.transUnionIdentitiesFlow.value?.truAudienceID

    /**
     * Allowed only when consent is exactly true and adsFree exactly false: e.g. consent=true,
     * adsFree=null gives false. The reference is read on every call, so values stored by the
     * PRIVACY_UPDATE subscriber in buildAmazonExternalUserIdCollector take effect.
     */
    private fun isSaleOfDataAllowed(privacyConfig: AtomicReference<HeliosConfig.PrivacyConfig>): Boolean {
        val config = privacyConfig.get()
        return config.saleOfDataConsent == true && config.adsFree == false
    }

    /**
     * Cancels each deferred only when a cause is present; a null cause, meaning normal completion,
     * leaves them as they are.
     */
    private fun cancelBidsOnFailure(bids: List<Deferred<*>>, cause: Throwable?) {
        if (cause != null) {
            for (bid in bids) {
                bid.cancel()
            }
        }
    }

    // Control group of the AY experiment keeps the given Prebid config unchanged
    private fun controlGroupPrebidConfig(config: PrebidConfig): Triple<PrebidConfig, Boolean, Boolean> {
        // The same logging pattern recurs through this class: any() first checks whether some
        // adapter's filter accepts a debug line for this tag, so nothing is built when none does,
        // and each accepting adapter then gets the message with the distinct tag list.
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), "AY Experiment: Control group - using default Prebid config")
                }
            }
        }
        // Unchanged config with (override off, in experiment on); initSSPS reads these as
        // useAYOverride=false and isGamEnabledForCountry=true.
        return Triple(config, false, true)
    }

    /**
     * AY experiment variant A: uses the payload's prebid feature, taking account id and server host
     * from the payload over the current config where present.
     */
    private fun ayExperimentVariantAConfig(
        config: PrebidConfig,
        data: AYExpData?
    ): Triple<PrebidConfig, Boolean, Boolean> {
        val prebidFeature = data?.prebidFeature
        if (prebidFeature != null) {
            logger.d(TAG, LoggingMetaTags.ads) {
                "AY Experiment: Variant A - using Assertive Yield (accountId=${prebidFeature.accountId}, host=${prebidFeature.serverHost})"
            }
            // Payload values win field by field: e.g. base accountId=X, serverHost=H with payload
            // accountId=Y and serverHost=null gives accountId=Y, serverHost=H. With no base
            // feature the payload feature is used whole.
            val baseFeature = config.config
            val feature = if (baseFeature != null) {
                baseFeature.copy(
                    prebidFeature.accountId ?: baseFeature.accountId,
                    prebidFeature.serverHost ?: baseFeature.serverHost
                )
            } else {
                prebidFeature
            }
            // Override on and in experiment on, so PrebidManager gets isAssertiveYieldEnabled=true
            // and isInAYExperiment=true.
            return Triple(config.copy(config = feature), true, true)
        }
        logger.w(TAG, LoggingMetaTags.ads) {
            "AY Experiment: Variant A but no prebidFeature in payload, using default config"
        }
        // Without a payload feature the result matches the control group: original config,
        // override off, in experiment on.
        return Triple(config, false, true)
    }

    /**
     * Map.plus lets the right-hand map win, so an existing message key in attrs is replaced.
     */
    private fun withTimeoutMessage(attrs: Map<String, Any?>): Map<String, Any?> =
        attrs + mapOf("message" to "Timed out waiting for experiment to initialize")

    /**
     * Keys from the model's common trace attributes replace same-named keys in attrs.
     */
    private fun withAdTraceAttributes(model: AdModel, attrs: Map<String, Any?>): Map<String, Any?> =
        attrs + model.getCommonAdTraceAttributes()

    /**
     * Passed as the canRenderWeb lambda to both SSP managers in initSSPS, so the check runs each
     * time they call it rather than once at setup.
     */
    private fun isWebAdRenderingSupported(): Boolean = canRenderWebAds(context, logger)

    /**
     * Whether [slotName] renders in a WebView: its slot config says so and web ads can render on
     * this device.
     */
    suspend fun isWebAd(slotName: String, context: Context, logger: Logger): Boolean =
        shouldRenderInWebView(getAdConfigs(), slotName, canRenderWebAds(context, logger))

    private fun HeliosConfig.withAdConfigs(configs: AdConfigs): HeliosConfig = copy(adConfigs = configs)

    private fun HeliosConfig.withAdsState(state: AdsState): HeliosConfig = copy(state)

    /**
     * The service is created whenever the isPrefetchAdsEnabled flag is on, with null data unless
     * the config is active and lists launch entries; executePrefetch is launched in scope, so this
     * returns without waiting for the prefetch.
     */
    private suspend fun initPreFetchService() {
        val prefetchConfig = getAdConfigs()?.prefetchConfig
        logger.d(TAG, LoggingMetaTags.ads) { "initPreFetchService. ${prefetchConfig.toString()}" }
        val prefetchConfigData =
            getAdConfigs()?.prefetchConfig?.config?.takeIf { it.active && it.launch.isNotEmpty() }
        if (isFeatureEnabled("isPrefetchAdsEnabled")) {
            prefetchService = MainPrefetchService(
                this,
                prefetchConfigData,
                scope,
                context,
                logger
            ).also {
                scope.launch {
                    it.executePrefetch()
                }
            }

        } else {
            logger.d(TAG, LoggingMetaTags.ads) { "initPreFetchService. Prefetch feature is disabled" }
        }
    }

    /**
     * When both sides have a sub-config, each field takes the override unless it is null: e.g.
     * base sessionsDelay=2 and override sessionsDelay=null, refreshTimeInSeconds=30 give
     * sessionsDelay=2, refreshTimeInSeconds=30. When only one side has a sub-config, that one is
     * used as it stands.
     */
    private fun mergeInterstitialConfigs(
        baseConfig: InterstitialConfig,
        overrideConfig: InterstitialConfig
    ): InterstitialConfig {
        val mergedSubConfig = when {
            baseConfig.config != null && overrideConfig.config != null -> {
                InterstitialSubConfig(
                    pageEnabledEntry = overrideConfig.config.pageEnabledEntry
                        ?: baseConfig.config.pageEnabledEntry,
                    pageEnabledExit = overrideConfig.config.pageEnabledExit
                        ?: baseConfig.config.pageEnabledExit,
                    sessionsDelay = overrideConfig.config.sessionsDelay
                        ?: baseConfig.config.sessionsDelay,
                    timeBaseFreqCapInMinutes = overrideConfig.config.timeBaseFreqCapInMinutes
                        ?: baseConfig.config.timeBaseFreqCapInMinutes,
                    sessionBaseFreqCap = overrideConfig.config.sessionBaseFreqCap
                        ?: baseConfig.config.sessionBaseFreqCap,
                    refreshTimeInSeconds = overrideConfig.config.refreshTimeInSeconds
                        ?: baseConfig.config.refreshTimeInSeconds,
                    refreshCapPerSession = overrideConfig.config.refreshCapPerSession
                        ?: baseConfig.config.refreshCapPerSession,
                    pageKeyExcluded = overrideConfig.config.pageKeyExcluded
                        ?: baseConfig.config.pageKeyExcluded,
                    cacheExpirationTime = overrideConfig.config.cacheExpirationTime
                        ?: baseConfig.config.cacheExpirationTime,
                    suppressOnSev = overrideConfig.config.suppressOnSev
                        ?: baseConfig.config.suppressOnSev
                )
            }
            overrideConfig.config != null -> overrideConfig.config
            else -> baseConfig.config
        }
        // The name falls back to the base only when the override name is blank; enabled always
        // comes from the override, even when it is false.
        return InterstitialConfig(
            name = overrideConfig.name.ifBlank { baseConfig.name },
            enabled = overrideConfig.enabled,
            config = mergedSubConfig
        )
    }

    /**
     * launchIn(this) makes the collector a child of the launched coroutine; deviceLocaleJob keeps
     * the collector's own job.
     */
    private fun setupDeviceLocaleListener() {
        scope.launch {
            // Each locale event republishes the config's locale on deviceLocaleFlow.
            deviceLocaleJob = getEventFlowFor(HeliosEvent.DeviceLocaleChanged.name)
                .onEach { handleDeviceLocaleEvent(it) }
                .launchIn(this)
        }
    }

    /**
     * Resetting before starting clears any earlier run of both time-to-first-ad traces; the two
     * trackers are children of the returned job, so cancelling it stops both.
     */
    internal fun setupTTLMetrics(): Job {
        return scope.launch {
            // The time-to-first-ad traces run from here to the first ad request and the first
            // loaded ad.
            perfMonitor.reset(
                PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD,
                PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD_RESPONSE,
            )
            perfMonitor.start(
                PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD,
                PerfTraceConstants.PERF_TRACE_NAME_TIME_TO_FIRST_AD_RESPONSE,
            )
            launch { trackTimeToFirstAdRequest() }
            launch { trackTimeToFirstAdResponse() }
        }
    }

    /**
     * A lifecycle still at CREATED means the app has not started, so the time-to-first-ad job is
     * cancelled and the init trace is not started; otherwise the init trace starts here and
     * initAfterOnBoarding ends it.
     */
    private suspend fun validateTracesWithLifecycle() {
        if (applicationLifeCycleOwner.lifecycle.currentState == Lifecycle.State.CREATED) {
            timeToFirstAdJob.cancel()
            logger.d(TAG, LoggingMetaTags.ads) { "HeliosCore initialize..clear timeToFirstAd to prevent wrong measurement" }
            return
        }
        perfMonitor.start(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT)
    }

    /**
     * Suspends until the LiveRamp envelope is resolved, bounded by the configured
     * Prebid envelope timeout.
     *
     * Logs a warning if the envelope is still unresolved afterwards ([firstBids] will
     * lack the LiveRamp eid), or a debug message if it was resolved in time.
     */
    suspend fun awaitLiveRampEnvelope(forWhat: String, firstBids: String) {
        // Returns at once, without logging, when liveRampService is null or no
        // prebidEnvelopeTimeoutMs is configured.
        val service = liveRampService ?: return
        val timeoutMs = getAdConfigs()?.liveRampConfig?.config?.prebidEnvelopeTimeoutMs
            ?: return
        // The timeout result is not used; the branch below checks isCompleted instead, so a
        // deferred that completed right at the deadline is logged as resolved.
        withTimeoutOrNull(timeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
            service.lraEnvelopeDeferred.await()
        }.also {
            val ads = LoggingMetaTags.ads
            if (!service.lraEnvelopeDeferred.isCompleted) {
                if (logger.adapters.any { it.filter.w("HeliosCoreService", ads) }) {
                    // e.g. forWhat="Web ads ready" and a timeout of 800 give "Web ads ready:
                    // LiveRamp envelope NOT resolved after 800ms (TIMED OUT)" followed by the
                    // firstBids text.
                    val message = "$forWhat: LiveRamp envelope NOT resolved after ${timeoutMs}ms (TIMED OUT) \u2014 $firstBids will be missing the LiveRamp eid"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("HeliosCoreService", ads)) {
                            adapter.w("HeliosCoreService", ads.distinct(), message)
                        }
                    }
                }
            } else {
                if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                    val message =
                        "$forWhat: LiveRamp envelope resolved before preload (envelope present=${service.currentEnvelopeFlow.value != null})"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("HeliosCoreService", ads)) {
                            adapter.d("HeliosCoreService", ads.distinct(), message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until Optable SDK targeting is ready, bounded by the configured timeout.
     *
     * Logs a warning if the timeout fires ([firstBids] will lack Optable eids),
     * or a debug message otherwise.
     */
    suspend fun awaitOptableTargeting(forWhat: String, firstBids: String) {
        // Returns at once without logging when optableService is null or timeoutInMs is missing; a
        // latestTargeting that is already non-null ends the wait immediately, so a null result can
        // only mean the timeout fired.
        val service = optableService ?: return
        val timeoutMs = getAdConfigs()?.optableConfig?.config?.timeoutInMs ?: return
        val result: OptableTargeting? = withTimeoutOrNull(timeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
            service.latestTargeting.first { it != null }
        }
        val ads = LoggingMetaTags.ads
        if (result == null) {
            if (logger.adapters.any { it.filter.w("HeliosCoreService", ads) }) {
                val message = "$forWhat: Optable targeting NOT ready after ${timeoutMs}ms (TIMED OUT) \u2014 $firstBids will be missing Optable eids"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("HeliosCoreService", ads)) {
                        adapter.w("HeliosCoreService", ads.distinct(), message)
                    }
                }
            }
        } else {
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                val message = "$forWhat: Optable targeting ready before preload"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d("HeliosCoreService", ads.distinct(), message)
                    }
                }
            }
        }
    }

    /** Waits for Optable SDK initialisation via [OptableService], bounded by the configured timeout. */
    suspend fun awaitOptableInit() {
        // Returns the same way whether initialization finished, timed out, or was skipped for a
        // null service or missing timeout, so callers only learn that the wait is over.
        val service = optableService ?: return
        val timeoutInMs = getAdConfigs()?.optableConfig?.config?.timeoutInMs
            ?: return
        withTimeoutOrNull(timeoutInMs.toDuration(DurationUnit.MILLISECONDS)) {
            service.optableInitialized.first { it }
        }
    }

    /** Suspends until the first privacy config has been applied. */
    override suspend fun awaitFirstPrivacyConfigApplied() {
        firstPrivacyConfigAppliedFlow.first { it }
    }

    /** Suspends until the web ads readiness result is available. */
    suspend fun awaitWebAdsReady(): Boolean {
        // Only initAfterOnBoarding completes webAdsReady, so this suspends until that method runs
        // and reaches one of its completion paths.
        return webAdsReady.await()
    }
    
    /**
     * Builds [amazonEidCollector] from the current [AdConfigs] and [HeliosConfig.PrivacyConfig].
     *
     * Early exit: if there is no Amazon config or [AdConfigs.amazonConfig]. `enabled` is false, skips setup and
     * leaves [amazonEidCollector] unchanged.
     */
    suspend fun buildAmazonExternalUserIdCollector() {
        // Returns without creating a collector when there is no amazonConfig; a disabled config
        // logs and returns, leaving any earlier collector in place.
        val config = getAdConfigs()?.amazonConfig ?: return
        if (!config.enabled) {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d("HeliosCoreService", ads.distinct(), "Amazon disabled; skipping external-user-id collector")
                    }
                }
            }
            return
        }
        // Starts from the privacy config at build time; privateSubscriber is a cold flow, so it
        // refreshes privacyRef only while something collects it, which here happens through
        // updateSignals.
        val privacyRef = AtomicReference(getHeliosConfig().privacyConfig)

        // Keeps [privacyRef] current on each privacy update so the lambdas below read the latest value.
        val privateSubscriber = getEventFlowFor("PRIVACY_UPDATE").onEach {
            PrivacyUpdateHandler(privacyRef)(it)
        }
        // Providers are function references read on each call, while transUnionEnabled is
        // evaluated once here, so a later config change does not alter it.
        val eids = RealAmazonEidSources(
            liveRampEnvelopeProvider = ::liveRampEnvelope,
            liveRampEnvelope25Provider = ::liveRampEnvelope25,
            uid2TokenProvider = ::uid2AdvertisingToken,
            optableOpenRtbJsonProvider = ::optableOpenRtbJson,
            transUnionTruAudienceIdProvider = ::truAudienceId,
            transUnionEnabled = getAdConfigs()?.transUnionConfig?.enabled == true,
            consentGrantedProvider = { isSaleOfDataAllowed(privacyRef) },
            readyAwaiter = {
                coroutineScope { AmazonExternalUserIdSourcesBlock(this@HeliosCoreService)(this) }
            },
            updateSignals = merge(
                getEventFlowFor("ON_USER_UPDATE").map { },
                privateSubscriber.map { },
                (optableService?.latestTargeting ?: emptyFlow()).map { },
                (liveRampService?.currentEnvelopeFlow ?: emptyFlow()).map { },
                (liveRampService?.currentEnvelope25Flow ?: emptyFlow()).map { }
            ),
            scope = scope,
        )

        // Built but not started: initAfterOnBoarding calls start() after SSPs and modules are
        // ready, and initSSPS gives AmazonBidManager a lambda that calls primeBeforePreload on
        // whatever collector is stored at that time.
        amazonEidCollector = AmazonExternalUserIdCollector(
            sources = eids,
            adRegistration = RealAmazonAdRegistration(),
            dispatchers = MainAppDispatchers(),
            logger = logger,
            scope = scope
        )
    }
    
    /**
     * Collects bids from every SSP in [ssps] for [adModel] once the model is ready.
     */
    suspend fun collectBids(adModel: AdModel): Deferred<Unit> {
        // Waits for the setup launched in getAdModel; a null adModelReady means no wait.
        adModel.adModelReady?.await()
        val noBidCollected = CompletableDeferred<Unit>()
        // Keyed by slot name so concurrent slots keep separate traces; reset then start restarts a
        // trace left over from an earlier request for the same slot.
        val bidSspTrace = PerfTraceConstants.PERF_TRACE_NAME_BID_REQUEST_TO_AD_REQUEST.copy(id = adModel.slotName)
        perfMonitor.reset(bidSspTrace)
        perfMonitor.start(bidSspTrace)
        // One async per SSP in the service scope, not the caller's; with an empty ssps list no
        // requests start and CollectBidsCompletionLambda receives an empty list.
        val bidSSPJobs = ssps.map { ssp ->
            scope.async { SspBidRequestLambda(ssp, this@HeliosCoreService, adModel)(this) }
        }
        scope.launch { CollectBidsCompletionLambda(bidSSPJobs, noBidCollected, this@HeliosCoreService, bidSspTrace, adModel)(this) }
        // However the returned deferred ends, including when prepareAdModel cancels it on bidding
        // timeout, every SSP job is cancelled; jobs that already finished are unaffected.
        noBidCollected.invokeOnCompletion { bidSSPJobs.forEach { it.cancel() } }

        // Completion of this deferred is left to CollectBidsCompletionLambda, which receives it
        // above.
        return noBidCollected
    }

    /**
     * Returns the IMA ad tag for the given slot, or null when ads are off or the ad model
     * could not be prepared.
     */
    suspend fun createIMATag(
        slotName: String,
        adUnitOverride: String?,
        url: String?,
        uuid: String,
        collectionId: String?,
        categoryId: String?,
        iab: Iab?,
        videoLength: String?,
        cf: String?,
        isBreakingNewsEnabled: Boolean,
        providerName: String?,
        isVerticalVideo: Boolean
    ): String? {
        // Checked before any model is built, so ads-free users get null without touching the ad
        // server cache.
        if (getHeliosConfig().privacyConfig.adsFree == true) return null
        val adUnit = AdUnit(slotName, adUnitOverride)
        val adParameters = AdParameters(adUnit = adUnit)
        // Reuses the ad server's cached model for the slot when one exists.
        val adModel = getAdModel(adParameters, context)

        // the breaking news tag is only read (and reset) when breaking news is enabled
        val badTag = if (isBreakingNewsEnabled) {
            // A missing repository counts as no tag.
            adTargetingDataRepository?.getAndResetBreakingNewsTag() ?: false
        } else {
            false
        }
        // e.g. enabled with a pending tag gives "brn" and later "y"; any other case gives "nl" and
        // "n".
        val breakingNewsAlertTag = if (badTag) "brn" else "nl"

        // False for ads-free users and for suppressed, unconfigured or unclaimable slots; no tag
        // is produced then.
        val onSuccess = prepareAdModel(adModel, adParameters)
        if (!onSuccess) return null
        if (logger.adapters.any {
                it.filter.d(
                    "HeliosCoreService",
                    LoggingMetaTags.ads
                )
            }
        ) {
            val bidsMsg = "[${adUnit.slotName}] bids ${adModel.bidParameters}"
            logger.adapters.forEach {
                if (it.filter.d(
                        "HeliosCoreService",
                        LoggingMetaTags.ads
                    )
                ) {
                    it.d("HeliosCoreService", LoggingMetaTags.ads.distinct(), bidsMsg)
                }
            }
        }

        // Null when initAdParametersRepo failed or has not run.
        val adParametersRepository = adParametersRepo ?: return null
        // A fresh AdParameters with only the ad unit and the model's bid parameters as extra
        // custom params.
        val withBidParams = AdParameters(adUnit = adUnit, extraCustomParams = adModel.bidParameters)

        // Rebuilt field by field, so a null iab becomes an Iab whose three fields are null rather
        // than a null argument.
        val copiedIab = Iab(
            iab?.v1,
            iab?.v2,
            iab?.v3
        )

        val breakingNewsEnabled = if (breakingNewsAlertTag == "brn") "y" else "n"
        return adParametersRepository.startRequestIMAFlow(
            withBidParams,
            adModel,
            url,
            uuid,
            collectionId,
            categoryId,
            copiedIab,
            videoLength,
            cf,
            breakingNewsAlertTag,
            breakingNewsEnabled,
            providerName,
            isVerticalVideo
        )
    }

    /**
     * Only the first call creates the manager; later calls keep the existing one.
     */
    fun createNetworkManager() {
        if (networkManager == null) {
            val networkInfoProvider = DefaultNetworkInfoProvider(context, scope, isAppInBackground, logger)
            val networkManager = NetworkManager(
                networkInfoProvider = networkInfoProvider,
                scope = scope,
                logger = logger
            )
            this.networkManager = networkManager
        }
    }

    /**
     * Returns the current analytics page id, or null when it could not be read.
     */
    /**
     * Stores the current analytics page id on [adModel], so the ad's traces report the page it
     * showed on.
     */
    suspend fun refreshAnalyticsPageId(adModel: AdModel) {
        adModel.analyticsPageId = currentAnalyticsPageId()
    }

    /**
     * Cancellation is rethrown before the other clauses because CancellationException extends
     * IllegalStateException; otherwise a cancelled caller would get null. The four listed failures
     * are logged as warnings and give null, and any other exception reaches the caller.
     */
    suspend fun currentAnalyticsPageId(): String? = try {
        analyticsPageIdProvider.currentPageId()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IllegalStateException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.w("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    } catch (e: IOException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.w("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    } catch (e: NoBeanDefFoundException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.w("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    } catch (e: InstanceCreationException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.w("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    }

    /**
     * tryEmit never suspends; with DROP_OLDEST it always succeeds, and once the buffer is full the
     * oldest buffered event is dropped.
     */
    fun emitEvent(evt: HeliosEvent) { eventFlow.tryEmit(evt) }

    /**
     * Checks if user is in Assertive Yield Experiment.
     * Returns a Triple of (PrebidConfig, Boolean, Boolean); for users outside the US or outside the
     * experiment it is the original config with both flags false.
     */
    internal suspend fun getAYExperimentPrebidConfig(
        originalConfig: PrebidConfig,
        privacyConfig: HeliosConfig.PrivacyConfig
    ): Triple<PrebidConfig, Boolean, Boolean> {
        // Compared exactly to "US", so any other value, including lowercase "us", counts as
        // non-US; initSSPS's country check, by contrast, ignores case.
        if (privacyConfig.geoIPCountry != "US") {//not US user, return original config
            if (logger.adapters.any { it.filter.d("HeliosCoreService", LoggingMetaTags.ads) }) {
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.d(
                            "HeliosCoreService",
                            LoggingMetaTags.ads
                        )
                    ) {
                        adapter.d(
                            "HeliosCoreService",
                            LoggingMetaTags.ads.distinct(),
                            "AY Experiment: Not US user, using default Prebid config"
                        )
                    }
                }
            }
            return Triple(originalConfig, false, false)
        }
        // The first active experiment whose feature name matches decides the result; with no
        // match, or with experiments null, the user counts as not enrolled.
        experiments?.activeExperiments?.value?.forEach { exp ->
            if (exp.featureName == HeliosExperimentFeatures.AssertiveYield.name) {
                // Per the lambdas: controlGroupPrebidConfig gives (original, false, true), the
                // variant A lambda gives ayExperimentVariantAConfig's result, and onControl gives
                // (original, false, false).
                return experiments.variantValue(
                    HeliosExperimentFeatures.AssertiveYield,
                    { _: AYExpData? -> controlGroupPrebidConfig(originalConfig) },
                    { data: AYExpData? -> ayExperimentVariantAConfig(originalConfig, data) },
                    onControl = { Triple(originalConfig, false, false) },
                )
            }
        }
        if (logger.adapters.any { it.filter.d("HeliosCoreService", LoggingMetaTags.ads) }) {
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d(
                        "HeliosCoreService",
                        LoggingMetaTags.ads
                    )
                ) {
                    adapter.d(
                        "HeliosCoreService",
                        LoggingMetaTags.ads.distinct(),
                        "AY Experiment: user is not enrolled in experiment, using default Prebid config"
                    )
                }
            }
        }
        return Triple(originalConfig, false, false)
    }

    /**
     * Reading this builds the ad manager on first access through initAdEngine, which also launches
     * its initialization; getAdModel reads it for every newly built model.
     */
    override val adManager: AdManager
        get() = coreAdManager ?: initAdEngine()

    private val firstAd = MutableSharedFlow<Boolean>(1)
    private val _firstAdAndBatchCallCompletedFlow = MutableSharedFlow<Boolean>(1)

    /**
     * This method takes the ad parameters and returns the AdModel
     * @param adParameters
     * @return [AdModel]
     */
    fun getAdModel(adParameters: AdParameters, context: Context): AdModel {
        // A cached model is returned as it stands, so adModelReady and the eum lists are set only
        // for a newly built model; the frequency cap is applied on every call.
        val cachedAdModel = adServer?.getCache(adParameters.adUnit.slotName)
        return (
            cachedAdModel
                ?: AdModel(adParameters.adUnit.slotName).apply {
                    this.adView = adManager.getAdView(this)
                    val currentAdModel = this
                    // adModelReady waits up to ADMODEL_SLOT_REGISTRY_TIMEOUT_MS for
                    // isHeliosInitialized; a null result skips the sizes and experiment KVs but
                    // still completes the deferred normally, so collectBids continues.
                    this.adModelReady = scope.async {
                        val isHeliosInitialized =
                            withTimeoutOrNull(ADMODEL_SLOT_REGISTRY_TIMEOUT_MS.milliseconds) {
                                this@HeliosCoreService.isHeliosInitialized()
                            }
                        if (isHeliosInitialized == null) {
                            logger.w("HeliosCoreService", LoggingMetaTags.ads) { "[${adParameters.adUnit.slotName}] Timed out waiting for Helios to initialize, skipping ad model setup" }
                            return@async
                        }

                        adParametersRepo?.getAllSizes(adParameters.adUnit, currentAdModel, context)
                        val config = getHeliosConfig()
                        currentAdModel.experimentsKV = config.experimentsKV
                        logger.d("HeliosCoreService", LoggingMetaTags.ads) { "[${adParameters.adUnit.slotName}] Admodel setup" }
                    }
                    // Launched separately and not part of adModelReady, so the eum key lists may
                    // still be unset when bids are collected.
                    scope.launch {
                        val config = getAdConfigs()?.eumConfig?.config
                        if (config != null) {
                            this@apply.kvsKeysPerfMonitoringList = config.includeAdKvsKeys
                            this@apply.kvsValuesPerfMonitoringList = config.includeAdKvsValues
                        }
                    }
                }
            )
            .apply { frequencyCapInSeconds = adParameters.frequencyCapInSeconds }
    }

    /**
     * Null before initialize() sets a provider or when the provider throws; cancellation is
     * rethrown first so it keeps propagating.
     */
    override suspend fun getAdConfigs(): AdConfigs? {
        return try {
            adConfigsProvider?.getAdConfigs()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e("HeliosCoreService", LoggingMetaTags.ads, t = e.cause) { "Error getting ad configs: $e" }
            return null
        }
    }

    override val adParametersRepo: AdParametersRepository?
        get() = adParametersRepository

    /**
     * A default HeliosConfig is returned until initialize() stores the repository.
     */
    override suspend fun getHeliosConfig(): HeliosConfig {
        return heliosConfigRepository?.getHeliosConfig() ?: HeliosConfig()
    }

    /**
     * eventFlow replays up to 30 events, so a new subscriber first receives buffered past events
     * with this name before new ones; matching is by name only.
     */
    override fun getEventFlowFor(eventName: String): Flow<HeliosEvent> = eventFlow.asSharedFlow()
        .filter { it.name == eventName }

    /**
     * coreAdManager is set before initializeAdManager is launched, so repeated calls return the
     * same manager; callers get it before its initialization finishes.
     */
    fun initAdEngine(): AdManager {

        coreAdManager?.let {
            return it
        }

        val adManager = createDefaultAdManager(
            heliosCoreService = this,
            logger = logger,
            context = context,
            scope = scope
        )

        coreAdManager = adManager

        scope.launch {
            initializeAdManager(adManager)
        }
        return adManager
    }

    suspend fun getLocale(): String? {
        // Waits briefly for the device locale to match the app language before reading the config
        withTimeoutOrNull(2000L.milliseconds) {
            // On a replay-1 flow first() returns the last locale at once, or suspends until one
            // arrives; the whole wait is capped at 2000 ms, after which the config locale is
            // returned anyway.
            val currentLocale = deviceLocaleFlow.first()
            val currentLanguage = localeProvider.language
            // e.g. last locale "fr-FR" with app language "fr" ends the wait here; with language
            // "en" it waits for a locale starting with "en".
            if (currentLocale != null && !currentLocale.startsWith(currentLanguage)) {
                // Suspends until a later locale emission starts with the language
                // captured above. An earlier match ends the wait at once.
                deviceLocaleFlow.first { locale -> locale.startsWith(currentLanguage) }
            }
        }

        return getHeliosConfig().generalConfig.locale
    }

    /**
     * Level is chosen as in shouldSuppressAdForRegisteredUser: email gives r1, registered gives
     * r2, else r3. The base config is returned unchanged when the general config is disabled or
     * absent, the level has no entry, or the entry has no interstitial config; the result is null
     * only when there is no base.
     */
    suspend fun getMergedInterstitialConfig(): InterstitialConfig? {
        val baseInterstitialConfig = getAdConfigs()?.interstitialConfig ?: return null
        val generalConfig = getHeliosConfig().generalConfig
        val heliosGeneralConfig = getAdConfigs()?.heliosGeneralConfig?.takeIf { it.enabled }
        val active = heliosGeneralConfig?.config?.registeredUserConfig

        return when {
            generalConfig.email != null -> active?.r1
            generalConfig.isRegisteredUser -> active?.r2
            else -> active?.r3
        }?.interstitialConfig?.let {
            mergeInterstitialConfigs(
                baseConfig = baseInterstitialConfig,
                overrideConfig = it
            )
        } ?: baseInterstitialConfig
    }

    fun getOptableGamKeywords(targeting: OptableTargeting): Map<String,List<String>>? {
        return optableService?.buildGamKeywords(targeting)
    }

    fun getOptableTargeting(): OptableTargeting? = optableService?.latestTargeting?.value

    /**
     * Computed on each read from ssps, so it is null before initSSPS or when no PrebidManager was
     * added.
     */
    override val prebidManager: PrebidManager? get() = ssps.filterIsInstance<PrebidManager>().firstOrNull()

    /**
     * A constructor failure is logged and leaves the field as it was, null on the first run;
     * readers of adParametersRepo then skip their work or return null.
     */
    fun initAdParametersRepo() {
        try {
            adParametersRepository = AdParametersRepository(logger, this, userIdQueriers, scope, prefs)
        } catch (e : Exception){
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.e("HeliosCoreService", ads) }) {
                val message = "error: $e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("HeliosCoreService", ads)) {
                        adapter.e("HeliosCoreService", ads.distinct(), null, message)
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the server, so models cached in the previous one are no longer found by
     * getAdModel.
     */
    fun initAdServer(){
        adServer = MainAdServer(logger, scope)
    }
    fun initAdTargetingDataRepo(){
        adTargetingDataRepository = AdTargetingDataRepository(this, scope, prefs)
    }

    /**
     * Runs the initialization steps that follow onboarding, once Helios itself is initialized.
     *
     * If Helios does not report itself initialized within 5 seconds, the web ads are marked
     * as not ready and nothing else is done. If one of the setup steps fails, the web ads are
     * marked as not ready and the error is rethrown.
     */
    suspend fun initAfterOnBoarding() {
        // Wait for critical prerequisites
        logger.d("HeliosCoreService", LoggingMetaTags.ads) { "initAfterOnBoarding..." }
        // isHeliosInitializedFlow turns true only when initialize() found ad configs, so without
        // them this wait always times out.
        val isHeliosInitialized = withTimeoutOrNull(5000.milliseconds) {
            isHeliosInitializedFlow.first { it }
        }
        if (isHeliosInitialized == null) {
            logger.w("HeliosCoreService", LoggingMetaTags.ads) { "Timed out waiting for Helios to initialize, skipping initAfterOnBoarding" }
            webAdsReady.complete(false)
            return
        }

        // initModules runs before initSSPS further down, so PrebidManager receives the uiD2Service
        // and liveRampService those steps create.
        try {
            initTransUnion()
            initLotame()
            initListeners()
            initInAppMessageDeconflict()
            initModulesDeferred = initModules()

            // Experiments are optional here: a missing or slow experiment setup is only reported
            val initExperiment = withTimeoutOrNull(5000.milliseconds) {
                // A null initExperimentsDeferred also yields null here and is reported as a
                // timeout.
                initExperimentsDeferred?.await()
            }
            if (initExperiment == null) {
                logger.d("HeliosCoreService", LoggingMetaTags.ads) { "Timed out waiting for experiment to initialize" }
                perfMonitor.updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR) {
                    mapOf(
                        "error_type" to "experiment_initialization_timeout"
                    )
                }
                perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR)
            }
            val modules = initModulesDeferred ?: emptyList()
            // Launched so this method moves on while modules finish; webAdsReady becomes true once
            // every module deferred has completed, or at once for an empty list.
            scope.launch {
                modules.awaitAll()
                webAdsReady.complete(true)
            }
        }catch (error: Throwable){
            webAdsReady.complete(false)
            throw error
        }

        // Built before initSSPS so the collector exists when AmazonBidManager's awaitIdentityReady
        // lambda first reads it.
        buildAmazonExternalUserIdCollector()
        val sspsDef = initSSPS()
        // Core is marked ready only after every SSP init and every module deferred has finished.
        sspsDef.awaitAll()
        initModulesDeferred?.awaitAll()
        // start() is called only after the module deferreds complete, so the providers it reads
        // point at services whose initialization has returned.
        amazonEidCollector?.start()
        heliosCoreReadyFlow.value = true
        emitEvent(HeliosEvent.HeliosCoreReady)

        // These run after HeliosCoreReady is emitted, so listeners for that event may run before
        // the batch fetch and prefetch services exist.
        initBatchFetchService()
        initPreFetchService()
        initIqvia()
        // Ends the init trace started in validateTracesWithLifecycle.
        perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT)

        logger.d("HeliosCoreService", LoggingMetaTags.ads) { "initAfterOnBoarding DONE" }
    }

    suspend fun initBatchFetchService() {
        val ads = LoggingMetaTags.ads
        // The message is only built when some adapter accepts the tag
        if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
            val message = "initBatchFetchService. ${getAdConfigs()?.batchFetchConfig}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosCoreService", ads)) {
                    adapter.d("HeliosCoreService", ads.distinct(), message)
                }
            }
        }

        // Without a batchFetchConfig nothing is created or logged; with one, the flag check may
        // wait up to 3000 ms.
        getAdConfigs()?.batchFetchConfig?.let { batchFetchConfig ->
            if (isFeatureEnabled("isBatchFetchAdsEnabled")) {
                batchFetchService = MainAdsBatchFetchService(
                    heliosCoreService = this@HeliosCoreService,
                    batchConfigData = batchFetchConfig.config,
                    context = context,
                    scope = scope,
                    logger = logger,
                )
            } else {
                if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("HeliosCoreService", ads)) {
                            adapter.d(
                                "HeliosCoreService",
                                ads.distinct(),
                                "initBatchFetchService. Batch fetch feature is disabled",
                            )
                        }
                    }
                }
            }
        }
    }

    fun initExperiments(): Deferred<Unit> {
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
            val message = "Init experiments $experiments"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosCoreService", ads)) {
                    adapter.d("HeliosCoreService", ads.distinct(), message)
                }
            }
        }

        // Returned at once; it completes after every feature in HeliosExperimentFeatures.all has
        // applied its result, or immediately when experiments is null.
        val experimentsJob = CompletableDeferred<Unit>()

        if (experiments != null) {
            scope.launch {
                val perfTrace =
                    PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(
                        attributes =
                            mapOf(
                                "sdkName" to "experiments",
                            ),
                        id = "experiments-init",
                    )

                perfMonitor.start(perfTrace)

                // Each feature applies its result in its own async in scope, so features run in
                // parallel and awaitAll waits for all of them.
                HeliosExperimentFeatures.all
                    .map { experimentName ->
                        scope.async {
                            applyExperimentResult(experimentName, this@HeliosCoreService)
                        }
                    }.awaitAll()

                // Completed before the trace ends and the log is written, so waiters resume
                // without waiting for those.
                experimentsJob.complete(Unit)

                perfMonitor.end(perfTrace)

                val logAds = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.d("HeliosCoreService", logAds) }) {
                    val message = "Available experiments ${runningExperiments.value}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("HeliosCoreService", logAds)) {
                            adapter.d("HeliosCoreService", logAds.distinct(), message)
                        }
                    }
                }
            }
        } else {
            experimentsJob.complete(Unit)
        }

        return experimentsJob
    }

    /**
     * deconflictConfig may be null when ad configs are missing; the object is built regardless.
     */
    suspend fun initInAppMessageDeconflict() {
        deconflictInAppMessageFunctionality =
            DeconflictInAppMessageFunctionality(
                heliosCoreService = this@HeliosCoreService,
                deconflictConfig = getAdConfigs()?.deconflictConfig,
                scope = scope,
                logger = logger,
                getInAppMessageController = getInAppMessageController,
            )
    }

    suspend fun initIqvia() {
        // A missing iqviaConfig skips both creation and the disabled log.
        getAdConfigs()?.iqviaConfig?.let { iqviaConfig ->
            if (iqviaConfig.enabled) {
                iqviaService =
                    IqviaService(
                        heliosCoreService = this@HeliosCoreService,
                        iqviaConfig = iqviaConfig,
                        logger = logger,
                        scope = scope,
                        userIdQueriers = userIdQueriers,
                    )
            } else {
                val ads = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("HeliosCoreService", ads)) {
                            adapter.d("HeliosCoreService", ads.distinct(), "initIqvia, iqvia feature is disabled")
                        }
                    }
                }
            }
        }
    }

    fun initListeners() {
        // Every collector below is launched into this one job with launchIn(this), so cancelling
        // the job stored in listenersJob stops all listeners together.
        listenersJob = (
            scope.launch {
                getEventFlowFor("APP_IN_BACKGROUND").onEach {
                    handleHeliosEvent(this@HeliosCoreService, it)
                }.launchIn(this)

                getEventFlowFor("LOCATION_UPDATE").onEach {
                    refreshAdAfterCacheClear(this@HeliosCoreService, it)
                }.launchIn(this)

                getEventFlowFor(HeliosEvent.PullToRefresh.name).onEach {
                    refreshAdOnForeground(this@HeliosCoreService, it)
                }.launchIn(this)

                getEventFlowFor("ON_VIEW_MODEL_CLEARED").onEach {
                    resetAdSlotOnViewModelCleared(this@HeliosCoreService, it)
                }.launchIn(this)

                getEventFlowFor("REFRESH_AD").onEach {
                    resetPullToRefreshOnRefreshAd(this@HeliosCoreService, it)
                }.launchIn(this)

                // combine emits only after each side has produced an event (replayed ones
                // included), then on every new event from either side; distinctUntilChanged drops
                // consecutive equal events per side. loadPrivacyConfig runs for every pair, but
                // drop(1) discards the first result: e.g. privacy p1 and premium m1 are loaded but
                // not applied, while a later p2 applies the pair (p2, m1).
                combine(
                    getEventFlowFor("PRIVACY_UPDATE").distinctUntilChanged(),
                    getEventFlowFor("ON_PREMIUM_UPDATE").distinctUntilChanged(),
                ) { privacyEvent, premiumEvent ->
                    loadPrivacyConfig(this@HeliosCoreService, privacyEvent, premiumEvent)
                }.drop(1).onEach {
                    applyPrivacyConfig(this@HeliosCoreService, it)
                }.launchIn(this)

                // Skipped when experiments is null; otherwise each activeExperiments emission goes
                // to updateExperimentTags.
                experiments?.activeExperiments?.onEach {
                    updateExperimentTags(it)
                }?.launchIn(this)
            }
        )
    }

    /**
     * initLiveRamp() - initialize the LiveRamp service or don't
     */
    suspend fun initLiveRamp(): Deferred<Unit> {
        // Completed at once when LiveRamp is skipped, otherwise only after initialize() returns,
        // so awaiting callers see one signal either way.
        val deferred = CompletableDeferred<Unit>()
        // e.g. a config with enabled=null and the flag on starts LiveRamp; enabled=false, a null
        // config, or a flag that is off or not set within 3000 ms skips it.
        val liveRampConfig = getAdConfigs()?.liveRampConfig
        // Needs a config, enabled not false, and the isSelmemexEnabled feature flag.
        if (liveRampConfig == null || liveRampConfig.enabled == false || isFeatureEnabled(
                "isSelmemexEnabled"
            ).not()
        ) {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d(
                            "HeliosCoreService",
                            ads.distinct(),
                            "initLiveRamp, LiveRamp feature is disabled or config is missing"
                        )
                    }
                }
            }
            deferred.complete(Unit)
            return deferred
        }
        // Assigned before initialize() starts, so liveRampService is already non-null while
        // initialization is still running.
        liveRampService = LiveRampService(
            heliosCoreService = this,
            liveRampConfig = liveRampConfig,
            scope = scope,
            logger = logger
        )
        // Runs initialize() in scope, so this function returns before LiveRamp is ready; the
        // deferred marks readiness.
        scope.launch {
            liveRampService?.initialize()
            deferred.complete(Unit)
        }
        return deferred
    }

    /**
     * initLotame() - initialize the lotame service or don't
     */
    suspend fun initLotame() {
        // Only enabled == true starts it; a missing config or a null enabled skips silently, with
        // no log.
        val config: AdFeature? = getAdConfigs()?.lotame
        if (config?.enabled == true) {
            lotame =
                Lotame(
                    context,
                    this,
                    scope,
                    userIdQueriers,
                    applicationLifeCycleOwner,
                    okHttpClientBuilder,
                    logger
                )

            // The UPDATE_LOTAME collector is held in job; each such event is passed to
            // updateLotameSegment.
            job = (scope.launch {
                getEventFlowFor("UPDATE_LOTAME").onEach { updateLotameSegment(it) }
                    .launchIn(this)
            })
        }
    }

    /**
     * initializes mediafilter service with relevant deps
     */
    suspend fun initMediaFilter() {
        // A missing config returns silently; an enabled config still needs the
        // isMediaFilterEnabled flag, which may take up to 3000 ms to read.
        val mediaFilterConfig = getAdConfigs()?.mediaFilterConfig ?: return
        if (mediaFilterConfig.enabled && isFeatureEnabled(
                "isMediaFilterEnabled"
            )
        ) {
            // initialize() runs before the assignment, so if it throws, mediaFilterService keeps
            // its previous value.
            mediaFilterService =
                MediaFilterService(
                    heliosCoreService = this,
                    mediaFilterConfig = mediaFilterConfig,
                    context = context,
                    logger = logger,
                    scope = scope
                ).also { it.initialize() }
        } else {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d(
                            "HeliosCoreService",
                            ads.distinct(),
                            "initMediaFilter, media filter feature is disabled"
                        )
                    }
                }
            }
        }
    }

    /**
     * initModules() - initializes the module services and returns the deferreds
     * that complete when the LiveRamp, UID2 and Optable services are ready.
     */
    suspend fun initModules(): List<Deferred<Unit>> {
        // Targeting services are set up inline first; the three identity modules only start their
        // work and hand back deferreds, while the media filter has no deferred and its setup runs
        // inline.
        val deferredList = mutableListOf<Deferred<Unit>>()

        initTargetingModuleServices()

        deferredList += initLiveRamp()
        deferredList += initUID2()
        deferredList += initOptable()
        initMediaFilter()

        return deferredList
    }

    /**
     * Initialize the AdEngine
     */
    suspend fun initOnActivityCreate() {
        initAdEngine()
    }

    /**
     * Same shape as initLiveRamp: the field is set before initialize is launched, and the deferred
     * completes after it returns, or at once when disabled. Only enabled == true counts, and no
     * feature flag is checked.
     */
    suspend fun initOptable(): Deferred<Unit> {
        val defered = CompletableDeferred<Unit>()

        val optableConfig = this.getAdConfigs()?.optableConfig

        if (optableConfig?.enabled == true) {
            this.optableService = OptableService(this, optableConfig, this.context, this.scope, this.logger)
            this.scope.launch {
                this@HeliosCoreService.optableService?.initialize()
                defered.complete(Unit)
            }
        } else {
            this.logger.d(TAG, LoggingMetaTags.ads) { "initOptable, Optable feature is disabled or config is missing" }
            defered.complete(Unit)
        }

        return defered
    }

    fun initRefreshService() {
        // Each call replaces the previous refresh service, built with this service and a new
        // MainAdRefreshIntervalOverrideProvider.
        this.refreshService = RefreshService(this.scope, this, this.logger, MainAdRefreshIntervalOverrideProvider(this.logger))
    }

    suspend fun initSSPS(): List<Deferred<Unit>> {
        // The checks below run before ssps.clear(), so when consent is missing, ad configs are
        // absent, or adsFree is not false, the existing SSP list is kept and no init deferreds are
        // returned.
        val config = getHeliosConfig()
        val privacyConfig = config.privacyConfig
        val adConfig = this.getAdConfigs()

        // SSPs need sale of data consent
        if (privacyConfig.saleOfDataConsent != true) {
            return emptyList()
        }

        if (adConfig == null) {
            return emptyList()
        }

        // No SSPs unless we are known not to be ad-free
        if (privacyConfig.adsFree != false) {
            return emptyList()
        }

        this.ssps.clear()

        // Check SSP-specific country filters
        val sspsEnabledCountries = adConfig.heliosGeneralConfig?.config?.sspsEnabledCountries ?: emptyList()
        val geoIpCountry = privacyConfig.geoIPCountry

        // An empty list enables every country; otherwise the match ignores case: e.g. ["us","ca"]
        // with geoIPCountry "US" passes, while "GB" returns an empty list.
        val isCountryEnabled = sspsEnabledCountries.isEmpty() ||
                               sspsEnabledCountries.any { it.equals(geoIpCountry, ignoreCase = true) }

        if (!isCountryEnabled) {
            logger.d(TAG, LoggingMetaTags.ads) { "SSPs not initialized: country $geoIpCountry not in enabled countries $sspsEnabledCountries" }
            return emptyList()
        }

        val amazonConfig = adConfig.amazonConfig

        if (amazonConfig != null) {
            // Constructed even when disabled and added only if isEnabled; its lambdas read
            // amazonEidCollector and the page id each time they are called.
            val amazonBidManager = AmazonBidManager(
                amazonConfig = amazonConfig,
                debug = this.debug,
                scope = this.scope,
                logger = this.logger,
                adConfigs = adConfig,
                perfMonitor = this.perfMonitor,
                awaitIdentityReady = {
                    this.amazonEidCollector?.primeBeforePreload()
                },
                currentPageId = { currentAnalyticsPageId() },
                canRenderWeb = { isWebAdRenderingSupported() },
            )
            if (amazonBidManager.isEnabled) {
                this.ssps.add(amazonBidManager)
            }
        } else {
            logger.w(TAG, LoggingMetaTags.ads) { "No config to start amz" }
        }

        val prebidConfig = adConfig.prebid
        if (prebidConfig == null) {
            logger.w(TAG, LoggingMetaTags.ads) { "No prebid config to start prebid" }
        } else {
            // Shadows the outer prebidConfig. e.g. a US user in variant A with a payload feature
            // gives (merged config, true, true); a non-US user gives (original, false, false).
            val (prebidConfig, useAYOverride, isGamEnabledForCountry) = this.getAYExperimentPrebidConfig(prebidConfig, privacyConfig)
            // Receives the current wxAdTargeting, uiD2Service, liveRampService and weatherFx
            // values, so any module not created by now is passed as null.
            val prebidManager = PrebidManager(
                logger,
                prebidConfig,
                wxAdTargeting,
                adConfig,
                uiD2Service,
                liveRampService,
                scope,
                perfMonitor,
                weatherFx,
                this,
                isAssertiveYieldEnabled = useAYOverride,
                isInAYExperiment = isGamEnabledForCountry,
                canRenderWeb = { isWebAdRenderingSupported() },
            )
            if (prebidManager.isEnabled) {
                this.ssps.add(prebidManager)
            }
        }

        logger.d(TAG, LoggingMetaTags.ads) { "Run SSPS initialize" }
        // initialize all ssps
        return ssps.map { sspProvider ->
            this.scope.async {
                initializeSsp(sspProvider)
            }
        }
    }

    suspend fun initTargetingModuleServices() {
        // Initialize WeatherFx and add to targeting services if successful
        val ppidCache: PpidCache = prefs?.let { PrefsPpidCache(it) } ?: NoOpPpidCache
        val weatherFx =
            WeatherFx.getInstance(
                this@HeliosCoreService,
                scope,
                logger,
                okHttpClientBuilder,
                retrier,
                ppidCache
            )
        // getInstance can return null; then nothing is added and the field is set to null.
        weatherFx?.let { targetingServices.add(it) }
        this.weatherFx = weatherFx

        // Runs after WeatherFx is added, so refreshTargeting refreshes WeatherFx before
        // WxAdTargeting.
        initWxAdTargeting()
    }

    suspend fun initTransUnion() {
        // Use the ad configs to determine whether to enable or disable TransUnion features
        var transUnionHeliosConfigFromAdsJson =
            getAdConfigs()?.transUnionConfig
                ?: return

        // Inside the enabled branch a null prefs returns before the repository is assigned; the
        // repository is stored before the service is built, and transUnionService is set only
        // after initialize() returns.
        if (transUnionHeliosConfigFromAdsJson.enabled) {
            transUnionRepository =
                MainTransUnionRepository(
                    okHttpClientBuilder,
                    prefs ?: return,
                    transUnionHeliosConfigFromAdsJson,
                    logger, retrier
                )
            val service =
                MainTransUnionService(
                    transUnionRepository ?: return,
                    logger,
                    scope,
                    this,
                )
            service.initialize()
            transUnionService = service
        } else {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d(
                            "HeliosCoreService",
                            ads.distinct(),
                            "initTransUnion, TransUnion feature is disabled"
                        )
                    }
                }
            }
        }
    }

    suspend fun initUID2(): Deferred<Unit> {
        val adConfigs = getAdConfigs()?.uiD2Config

        // The returned deferred completes at once when the config is missing or disabled;
        // otherwise it completes after isInitialized() yields its first value, ends empty, or is
        // null.
        return CompletableDeferred<Unit>().apply {
            if (adConfigs == null || !adConfigs.enabled) {
                val ads = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("HeliosCoreService", ads)) {
                            adapter.d(
                                "HeliosCoreService",
                                ads.distinct(),
                                "initUid2, uid2 feature is disabled or config is missing"
                            )
                        }
                    }
                }
                complete(Unit)
            } else {
                uiD2Service = UID2Service(
                    heliosDeps = this@HeliosCoreService,
                    scope = scope,
                    config = adConfigs,
                    applicationContext = context,
                    logger = logger
                )

                scope.launch {
                    // Wait for the first initialization state before completing
                    uiD2Service?.isInitialized()?.firstOrNull()
                    complete(Unit)
                }
            }
        }
    }

    suspend fun initWxAdTargeting() {
        try {
            // WxAdTargeting is stored and added to targetingServices only after initialize()
            // returns; an exception leaves both as they were.
            val wxAdTargeting =
                WxAdTargeting(
                    heliosDeps = this@HeliosCoreService,
                    scope = scope,
                    logger = logger,
                    okHttpClientBuilder = okHttpClientBuilder,
                    v2TargetingConfig = this.getAdConfigs()?.sunTargetingConfig,
                    retrier = retrier
                )

            wxAdTargeting.initialize()
            targetingServices.add(wxAdTargeting)
            this.wxAdTargeting = wxAdTargeting
        } catch (e: Exception) {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.e("HeliosCoreService", ads) }) {
                val message = "Error creating wxAdTargeting instance. $e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("HeliosCoreService", ads)) {
                        adapter.e("HeliosCoreService", ads.distinct(), null, message)
                    }
                }
            }
            // The error trace is reset, started with the warning code and message, and ended at
            // once, so it records a single event.
            perfMonitor.reset(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR
            )
            perfMonitor.start(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR.copy(
                    attributes =
                        mapOf(
                            "initWarning" to PerfTraceConstants.WarningCodes.AD_TARGETING_INIT_FAILED.key,
                            "message" to "Ad Targeting init failed: ${e.message}"
                        )
                )
            )
            perfMonitor.end(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR
            )
        }
    }
    /**
     * Waits until featuresMapFlow holds the key, at most CONFIG_TIMEOUT_MS; an explicit false
     * returns at once, while a key that is never set costs the full 3000 ms before false. e.g.
     * setFeature("x", true) one second into the wait ends it with true.
     */
    suspend fun isFeatureEnabled(feature: String): Boolean {
        return withTimeoutOrNull(CONFIG_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) {
            featuresMapFlow.mapNotNull { it[feature] }.first()
        } ?: false
    }

    /**
     * Whether the current refresh was triggered explicitly by the user (pull-to-refresh).
     */
    @Volatile
    var isPullToRefresh: Boolean = false

    suspend fun initialize(
        deferredHeliosConfig: Deferred<HeliosConfig>,
        adConfigsProvider: AdConfigsProvider,
    ) {
        // Initialize Monitor lifecycle validation during Helios core service initialization
        validateTracesWithLifecycle()

        // Created before configs are read; its construction takes no config.
        createNetworkManager()
        // Must be stored before the first getAdConfigs call below; until then getAdConfigs returns
        // null.
        this.adConfigsProvider = adConfigsProvider
        val repository = HeliosConfigRepository(
            heliosConfigDeferred = deferredHeliosConfig,
            scope = scope,
            logger = logger,
            advertisingIdProvider = userIdQueriers.advertisingIdProvider,
            heliosCoreService = this
        )
        // The repository is initialized before being stored, so getHeliosConfig keeps returning
        // defaults until that step has finished.
        repository.initialize()
        heliosConfigRepository = repository
        // Read after the repository is stored, so debug reflects the loaded config.
        debug = getHeliosConfig().debug
        // Set up before the ad configs check, so locale events are handled even when
        // initialization stops for missing configs.
        setupDeviceLocaleListener()
        val adConfigs = getAdConfigs()
        // Missing configs are logged and recorded as an init-error trace, but
        // isHeliosInitializedFlow stays false, so initAfterOnBoarding and each new model's
        // adModelReady wait out their timeouts.
        if (adConfigs == null) {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.e(SERVICE_NAME, ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(SERVICE_NAME, ads)) {
                        adapter.e(
                            SERVICE_NAME,
                            ads.distinct(),
                            null,
                            "Fatal error: Helios is unable to initialize without ad configs",
                        )
                    }
                }
            }
            perfMonitor.start(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR.copy(attributes = mapOf(
                    "initError" to PerfTraceConstants.ErrorCodes.MISSING_AD_CONFIGS.key,
                    "message" to "Missing ad configs"
                ))
            )
            perfMonitor.end(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR,
            )
        } else {
            // Ad configs are copied into the helios config before the repositories are built.
            heliosConfigRepository?.update { it.copy(adConfigs = adConfigs) }

            initAdTargetingDataRepo()
            initAdParametersRepo()
            initRefreshService()
            initAdServer()

            // Experiments start here, and initAfterOnBoarding later waits up to 5000 ms for them.
            initExperimentsDeferred = initExperiments()

            // Set last so any waiter sees the repositories, server and experiment deferred already
            // in place.
            isHeliosInitializedFlow.value = true
        }
        // Ads-free users request no ads, so the time-to-first-ad measurement is cancelled; this
        // check also runs when ad configs are missing.
        if (getHeliosConfig().privacyConfig.adsFree == true) {
            timeToFirstAdJob.cancel()
        }
    }

    fun markPrivacyConfigApplied() {
        firstPrivacyConfigAppliedFlow.value = true
    }

    /**
     * Delivered only to current subscribers of webAdSettled.
     */
    fun onWebAdSettled() {
        webAdSettled.tryEmit(Unit)
    }

    /* ***************** CALLBACK MODEL ENTRIES ******************* */
    /**
     * Updates an ad model with data from the ad configuration before an ad request goes out.
     *
     * This function prepares the ad model by:
     * 1. Checking whether the user is ads-free (such users skip ads)
     * 2. Checking registration-level suppression for the slot
     * 3. Verifying the ad slot exists in the configuration
     * 4. Waiting for Helios core initialization for up to 5 seconds
     * 5. Initializing ad parameters and targeting
     * 6. Handling bidding for supported partners
     *
     * @param model The ad model to update with ad information
     * @param adParameters Parameters for the ad request (position, size, context)
     * @return boolean indicating if ad model was updated or not
     *         Returns false if ad model is null, when the user is ads-free, when slot is suppressed
     *         for user's registration level, when ad config not found, or when the slot could not be claimed
     */
    suspend fun prepareAdModel(model: AdModel?, adParameters: AdParameters): Boolean {
        logger.d("HeliosCoreService", LoggingMetaTags.ads) {
            "prepareAdModel for ${adParameters.adUnit.slotName} " +
                " slotState: ${adServer?.getAdSlotStateModel(adParameters.adUnit.slotName)}"
        }
        // Read once for the ads-free check; the sale-of-data value further down is read again.
        val heliosConfig = getHeliosConfig()
        // Skip all ad requests when the user is ads-free
        if (heliosConfig.privacyConfig.adsFree == true) {
            logger.d("HeliosCoreService", LoggingMetaTags.ads) {
                "Skipping prepareAdModel: user has an active premium subscription"
            }
            return false
        }

        // Check if the entire ad slot is suppressed for the user's registration level.
        if (shouldSuppressAdForRegisteredUser(adParameters.adUnit.slotName)) {
            logger.d("HeliosCoreService", LoggingMetaTags.ads) {
                "Skipping prepareAdModel: ad slot suppressed for user registration level - ${adParameters.adUnit.slotName}"
            }
            return false
        }

        val adConfigs = getAdConfigs()

        //make sure the actual adConfigData is not null
        val adConfigData = adConfigs?.adConfig?.getAdSlot(adParameters.adUnit.slotName)
            ?: run {
                logger.d("HeliosCoreService", LoggingMetaTags.ads) {
                    "Skipping prepareAdModel: ad slot not found in ad config - ${adParameters.adUnit.slotName}"
                }
                // The labeled return leaves prepareAdModel from inside the run block.
                return@prepareAdModel false
            }

        // Wait for Helios core to be ready before proceeding
        // If core is not ready after 5 seconds, continue anyway to avoid blocking ad requests indefinitely
        val coreReady = withTimeoutOrNull(5000.milliseconds) {
            heliosCoreReadyFlow.first { it }
        } != null

        if (!coreReady) {
            // Core not ready yet, but continue with ad request to avoid blocking indefinitely
            logger.w("HeliosCoreService", LoggingMetaTags.ads) {
                "Helios core not ready after 5000ms - continuing with ad request anyway for ${adParameters.adUnit.slotName}"
            }
        }

        // Double check that the ad model is not null
        val mAdModel: AdModel = model ?: return@prepareAdModel false

        // Claim the slot for this request; stop if the ad server refuses the claim.
        if (adServer?.tryClaimAdSlotForRequest(adParameters.adUnit.slotName) == false) return@prepareAdModel false

        logger.d("HeliosCoreService", LoggingMetaTags.ads) {
            "${adParameters.adUnit.slotName} prepareAdModel START"
        }

        // Page id refreshed per request, before the traces are built.
        mAdModel.analyticsPageId = currentAnalyticsPageId()

        // Both traces are keyed by slot name and start from the model's common attributes; they
        // are updated again after bidding.
        val adRequestTrace = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(attributes = mAdModel.getCommonAdTraceAttributes().toMutableMap(), id = mAdModel.slotName)
        val adRequestErrorTrace = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR.copy(attributes = mAdModel.getCommonAdTraceAttributes().toMutableMap(), id = mAdModel.slotName)

        perfMonitor.reset(adRequestTrace, adRequestErrorTrace)
        perfMonitor.start(adRequestTrace, adRequestErrorTrace)
        mAdModel.resetAdModel()

        if (isPullToRefresh) {
            logger.d("HeliosCoreService", LoggingMetaTags.ads) {
                "[${mAdModel.slotName}] Setting ptrValue=1 (isPullToRefresh=true)"
            }
            // Only the true case writes ptrValue; isPullToRefresh itself is not cleared here.
            mAdModel.ptrValue = 1
        }

        // Null consent gives false; the value is read again rather than taken from heliosConfig
        // above, so changes made during the waits are picked up.
        mAdModel.sod = getHeliosConfig().privacyConfig.saleOfDataConsent == true

        adParametersRepo?.initAdModel(mAdModel, adParameters, context, wxAdTargeting, weatherFx)

        // Read after initAdModel, so a bidding timeout changed during setup is used.
        val adConfigsDebug = getAdConfigs()

        // Bidding runs after all user-specific targeting is applied (full prepareAdModel).
        val biddingTimeoutConfigured = adConfigsDebug?.heliosGeneralConfig?.config?.biddingTimeoutInMs
        // Non-positive or missing values fall back to 1000 ms, and only a present invalid value is
        // logged: e.g. 0 logs and gives 1000, null gives 1000 silently, 1500 stays 1500.
        val biddingTimeoutMs = if (biddingTimeoutConfigured != null && biddingTimeoutConfigured > 0) {
            biddingTimeoutConfigured
        } else {
            if (biddingTimeoutConfigured != null) logger.w("HeliosCoreService", LoggingMetaTags.ads) {
                "Ignoring invalid biddingTimeoutInMs=$biddingTimeoutConfigured (must be > 0) — using 1000ms"
            }
            1000L
        }
        // collectBids first waits for adModelReady, and that wait is outside the bidding timeout
        // below.
        val biddingJob = collectBids(mAdModel)
        val allBidsCompleted = withTimeoutOrNull(biddingTimeoutMs.milliseconds) {
            biddingJob.await()
        }
        if (allBidsCompleted == null) {
            logger.w("HeliosCoreService", LoggingMetaTags.ads) {
                "[${mAdModel.slotName}] Bidding timed out after ${biddingTimeoutMs}ms — cancelling in-flight SSP bid requests"
            }
            // Cancelling completes the deferred, so collectBids' completion handler cancels every
            // in-flight SSP job.
            biddingJob.cancel()
        }
        // After bidding completes (or times out), mark the slot as READY.
        adServer?.setAdSlotStateModel(adParameters.adUnit.slotName, AdSlotStateModel(AdSlotState.READY))
        perfMonitor.updateAttributes(adRequestTrace, { mAdModel.getCommonAdTraceAttributes(true).toMutableMap() })
        perfMonitor.updateAttributes(adRequestErrorTrace, { mAdModel.getCommonAdTraceAttributes(false).toMutableMap() })

        // The event carries the prepared model.
        emitEvent(HeliosEvent.AdModelCreated(mAdModel))

        logger.d("HeliosCoreService", LoggingMetaTags.ads) {
            "${adParameters.adUnit.slotName} prepareAdModel DONE"
        }
        return true
    }

    /**
     * Refresh all targeting services.
     *
     * @param force passed on to each targeting service's refresh
     */
    suspend fun refreshTargeting(force: Boolean = false) {
        // Read before the services refresh, so the stored location is the one viewed when the
        // refresh started; services refresh one after another in list order.
        val viewedLocation = getHeliosConfig().viewedLocation
        targetingServices.forEach { service -> service.refreshTargeting(force) }
        targetingLocation = targetedAfterRefresh(
            targeted = targetingLocation,
            viewed = viewedLocation,
            force = force
        )
    }

    fun setFeature(feature: String, set: Boolean) {
        // A copy is published rather than the current map being mutated, so collectors of
        // featuresMapFlow, such as isFeatureEnabled, see the change.
        featuresMapFlow.value = featuresMapFlow.value.toMutableMap().apply {
            this[feature] = set
        }
    }

    suspend fun shouldSuppressAdForRegisteredUser(slotName: String): Boolean {
        val config: HeliosConfig.GeneralConfig = getHeliosConfig().generalConfig
        // Null, and so no suppression, when heliosGeneralConfig is missing or not enabled.
        val ruConfig = getAdConfigs()?.heliosGeneralConfig.takeIf { it?.enabled == true }?.config?.registeredUserConfig
        // e.g. a user with an email uses r1: with r1.adSlotsDisabled=["banner"], slot "banner" is
        // suppressed and any other slot is not.
        val (registered, slots) = when {
            config.email != null -> "r1" to ruConfig?.r1
            config.isRegisteredUser -> "r2" to ruConfig?.r2
            else -> "r3" to ruConfig?.r3
        }
        val suppressedSlots: List<String> = slots?.adSlotsDisabled ?: emptyList()
        val suppressed = suppressedSlots.contains(slotName)
        if (suppressed) {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                val message = "Suppressing ad for registered user ($registered): slotName=${slotName}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d("HeliosCoreService", ads.distinct(), message)
                    }
                }
            }
        }
        return suppressed
    }

    suspend fun updateAdsState(mapper: AdsState.() -> AdsState) {
        // The mapper runs on the current state and the result is written back and emitted; with no
        // repository the write is skipped but the event still goes out.
        val adsState = getHeliosConfig().adsState.mapper()
        heliosConfigRepository?.update { it.copy(adsState = adsState) }
        emitEvent(HeliosEvent.UpdateAdsState(adsState))
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
            val message = "HeliosCoreService.updateHeliosAdState $adsState"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosCoreService", ads)) {
                    adapter.d("HeliosCoreService", ads.distinct(), message)
                }
            }
        }
    }

    suspend fun updateHeliosConfig(mapper: HeliosConfig.() -> HeliosConfig) {
        // No-op before initialize() stores the repository.
        heliosConfigRepository?.update(mapper)
    }

    companion object {
        const val FEATURE_TIMEOUT = 3_000L
        const val HELIOS_INIT_TIMEOUT = 5_000L
        const val EXPERIMENT_INIT_TIMEOUT = 5_000L
        const val LOCALE_TIMEOUT = 2_000L
        private const val TAG = "HeliosCoreService"
        private const val WEB_ADS_PRIME = "Web ads ready"
        private const val WEB_ADS_FIRST_BIDS = "the web pages' first bids"
        private const val AMAZON_EID_PRIME = "Amazon eid prime"
        private const val AMAZON_FIRST_BIDS = "initial Amazon bid preload"
    

        /**
         * Used by getAdModel's wait for Helios initialization.
         */
        private const val ADMODEL_SLOT_REGISTRY_TIMEOUT_MS = 5_000L

        private const val SERVICE_NAME = "HeliosCoreService"
        /**
         * Used by isFeatureEnabled as the longest wait for a flag.
         */
        private const val CONFIG_TIMEOUT_MS = 3000L // 3 seconds
    }
}
