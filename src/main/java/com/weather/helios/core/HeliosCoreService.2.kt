package com.weather.helios.core

import android.content.Context
import com.uid2.UID2Manager
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import com.weather.helios.AdParametersRepository
import com.weather.helios.adManager.AdManager
import com.weather.helios.adserver.AdServer
import com.weather.helios.adserver.banner.refresh.RefreshService
import com.weather.helios.adserver.banner.service.AdsBatchFetchService
import com.weather.helios.adserver.banner.service.MainPrefetchService
import com.weather.helios.common.ITargetingModuleService
import com.weather.helios.common.PerfMonitor
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.config.AdConfigsProvider
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.HeliosConfigRepository
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.Iqvia.IqviaService
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.selmemex.SelmemexService
import com.weather.helios.module.mediaTrust.MediaFilterService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.transUnion.MainTransUnionService
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.module.transUnion.TransUnionRepository
import com.weather.helios.module.transUnion.TransUnionService
import com.weather.helios.module.uid2.UID2Service
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.ssps.amazon.AmazonExternalUserIdCollector
import com.weather.helios.ssps.prebid.PrebidConfig
import com.weather.helios.targeting.AdTargetingDataRepository
import com.weather.helios.targeting.Lotame
import com.weather.helios.targeting.UserIdQueriers
import com.weather.helios.utils.DeconflictInAppMessageFunctionality
import com.weather.helios.utils.NetworkManager
import com.weather.performance.utils.Monitor
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.android.InAppMessageController
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.persistance.preferences.Prefs
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import okhttp3.OkHttpClient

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
    SelmemexHeliosDeps,
    TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {
    /**
     * This initializer runs before the properties declared below it. If PerfMonitor reads them
     * through this during construction, they are still null.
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

    private var uiD2Service: UID2Service? = null
    private var selmemexService: SelmemexService? = null
    private var optableService: com.weather.helios.module.optable.OptableService? = null
    private var iqviaService: IqviaService? = null
    private var skipPullToRefreshTargeting = false
    private var transUnionService: TransUnionService? = null
    private var weatherFx: WeatherFx? = null
    override val isHeliosInitializedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var adParametersRepository: AdParametersRepository? = null
    private var mediationAdapterInitErrors: String? = null
    private var adTargetingDataRepository: AdTargetingDataRepository? = null
    private var amazonEidCollector: AmazonExternalUserIdCollector? = null

    override val heliosCoreReadyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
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
     * A replay of 1 gives a late collector the most recent locale without waiting for the next
     * emission.
     */
    override val deviceLocaleFlow = MutableSharedFlow<String>(replay = 1)
    val firstPrivacyConfigAppliedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * StateFlow only emits on a new, unequal value. Changing the held map in place notifies no
     * collector, so a new map has to be assigned.
     */
    val featuresMapFlow = MutableStateFlow<MutableMap<String, Boolean>>(mutableMapOf())
    private var adConfigsProvider: AdConfigsProvider? = null
    val ssps: MutableList<SSPProvider> = mutableListOf()

    private var job by cancelingJob()
    private var listenersJob by cancelingJob()
    private var timeToFirstAdJob by cancelingJob()
    private var deviceLocaleJob by cancelingJob()
    override val targetingServices: MutableList<ITargetingModuleService> = mutableListOf()

    private val runningExperiments =
        MutableStateFlow<Map<String, MainExperiments.ExperimentResult>>(mutableMapOf())
    override val firstAdLoadFlowState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * This completes at most once. Any later complete call is ignored and returns false.
     */
    internal val webAdsReady: CompletableDeferred<Boolean> = CompletableDeferred()
    internal val _isAppInBackground: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A read-only view, so callers outside this module cannot change the background state.
     */
    override val isAppInBackground: StateFlow<Boolean> = _isAppInBackground.asStateFlow()
    /**
     * There is no replay, and the single extra slot with DROP_OLDEST lets tryEmit always succeed
     * without suspending. A signal sent while nobody collects is lost.
     */
    internal val webAdSettled = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Only true values pass the filter, and the shared replay of 1 starts eagerly, so a collector
     * that subscribes after the first load still gets true at once; false is never emitted.
     */
    private val firstAdLoadFlow: SharedFlow<Boolean> = firstAdLoadFlowState
        .transform { loaded -> if (loaded) emit(true) }
        .shareIn(scope, SharingStarted.Eagerly, 1)
    private var batchFetchService: AdsBatchFetchService? = null
    override var heliosConfigRepository: HeliosConfigRepository? = null
    private var prefetchService: MainPrefetchService? = null
    private var refreshService: RefreshService? = null
    private var networkManager: NetworkManager? = null
    private var deconflictInAppMessageFunctionality: DeconflictInAppMessageFunctionality? = null
    override var coreAdManager: AdManager? = null
    override var adServer: AdServer? = null
    private var wxAdTargeting: WxAdTargeting? = null
    /**
     * Starts sharing only on its first subscriber, and replays the last true to later ones. The
     * input already holds only true values, so the repeated filter changes nothing.
     */
    private val firstAdAndBatchFetchedCompletedFlow: SharedFlow<Boolean> = firstAdLoadFlow
        .transform { loaded -> if (loaded) emit(true) }
        .shareIn(scope, SharingStarted.Lazily, 1)
    private var lotame: Lotame? = null
    private var mediaFilterService: MediaFilterService? = null
    override var transUnionRepository: TransUnionRepository? = null

    @Volatile private var isPullToRefresh = false

    @Volatile
    override var targetingLocation: HeliosConfig.Location? = null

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
    }

    private var initModulesDeferred: List<Deferred<Unit>>? = null
    private var initExperimentsDeferred: Deferred<Unit>? = null
    private var inSubAdNav = true
    private var inTopNavExperiment = false

    /**
     * Runs after every property initializer declared above it, so setupTTLMetrics sees the flows
     * and fields already built.
     */
    init {
        setTimeToFirstAdJob(setupTTLMetrics())
    }

    /**
     * Null while selmemexService is unset or before it has an envelope.
     */
    private fun selmemexEnvelope(): String? =
        selmemexService?.currentEnvelopeFlow?.value

    private fun selmemexEnvelope25(): String? =
        selmemexService?.currentEnvelope25Flow?.value

    // Any failure while reading the UID2 identity yields no token
    private fun uid2AdvertisingToken(): String? =
        runCatching { UID2Manager.getInstance().currentIdentity?.advertisingToken }.getOrNull()

    /**
     * Null while optableService is unset or before any targeting has arrived.
     */
    private fun optableOpenRtbJson(): String? =
        optableService?.latestTargeting?.value?.openRtbJson

    /**
     * This reads a flow held on MainTransUnionService itself rather than on transUnionService. It
     * can return a value even while transUnionService is null.
     */
    private fun truAudienceId(): String? =
        MainTransUnionService.transUnionIdentitiesFlow.value?.truAudienceID

    private fun isSaleOfDataAllowed(privacyConfig: AtomicReference<HeliosConfig.PrivacyConfig>): Boolean {
        val config = privacyConfig.get()
        // Both flags must be set explicitly. A null consent or a null ads-free value counts as not
        // allowed, as does ads-free being true.
        return config.saleOfDataConsent == true && config.adsFree == false
    }

    private fun cancelBidsOnFailure(bids: List<Deferred<*>>, cause: Throwable?) {
        // Bids are cancelled only when a cause is given. On normal completion (null cause) they
        // are left running.
        if (cause != null) {
            for (bid in bids) {
                bid.cancel()
            }
        }
    }

    // Control group of the AY experiment keeps the given Prebid config unchanged
    private fun controlGroupPrebidConfig(config: PrebidConfig): Triple<PrebidConfig, Boolean, Boolean> {
        val ads = LoggingMetaTags.ads
        // This check skips the adapter loop when no adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), "AY Experiment: Control group - using default Prebid config")
                }
            }
        }
        return Triple(config, false, true)
    }

}
