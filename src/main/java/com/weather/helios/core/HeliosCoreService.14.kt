package com.weather.helios.core

import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.AdConfigsProvider
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.HeliosConfigRepository
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.targeting.UserIdQueriers
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withTimeoutOrNull

class HeliosCoreService : HeliosCoreServiceScope, OptableHeliosDeps, SelmemexHeliosDeps,
    TransUnionHeliosDeps, PerfMonitorHeliosDeps {

    internal val scope: CoroutineScope
    private var debug: Boolean = false
    internal val logger: Logger

    private val userIdQueriers: UserIdQueriers

    override val perfMonitor: Monitor

    private val firstPrivacyConfigAppliedFlow = MutableStateFlow(false)

    private val featuresMapFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /**
     * Suspends until the map holds an entry for this key, since mapNotNull skips maps without it.
     * If none arrives within 3000 ms, it returns false, so a missing key costs a 3 s wait.
     */
    suspend fun isFeatureEnabled(feature: String): Boolean {
        return withTimeoutOrNull(CONFIG_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) {
            featuresMapFlow.mapNotNull { it[feature] }.first()
        } ?: false
    }

    /**
     * Null until initialize() sets it.
     */
    private var adConfigsProvider: AdConfigsProvider? = null
    private var heliosConfigRepository: HeliosConfigRepository? = null
    private var initExperimentsDeferred: Deferred<Unit>? = null

    /**
     * Whether the current refresh was triggered explicitly by the user (pull-to-refresh).
     */
    @Volatile
    var isPullToRefresh: Boolean = false
        private set

    suspend fun initialize(
        deferredHeliosConfig: Deferred<HeliosConfig>,
        adConfigsProvider: AdConfigsProvider,
    ) {
        // Initialize Monitor lifecycle validation during Helios core service initialization
        validateTracesWithLifecycle()

        createNetworkManager()
        this.adConfigsProvider = adConfigsProvider
        val repository = HeliosConfigRepository(
            heliosConfig = deferredHeliosConfig,
            scope = scope,
            logger = logger,
            advertisingIdProvider = userIdQueriers.advertisingIdProvider,
            observeAppLifecycle = this
        )
        repository.initialize()
        heliosConfigRepository = repository
        debug = getHeliosConfig().debug
        setupDeviceLocaleListener()
        val adConfigs = getAdConfigs()
        if (adConfigs == null) {
            val ads = LoggingMetaTags.ads
            // Checks first whether any adapter accepts the error, so the loop runs only when it
            // will log something.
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
            // The error trace is started and ended at once, so it records only the event and its
            // attributes, not a duration.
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
            heliosConfigRepository?.update { it.copy(adConfigs = adConfigs) }

            initAdTargetingDataRepo()
            initAdParametersRepo()
            initRefreshService()
            initAdServer()

            initExperimentsDeferred = initExperiments()

            // Stays false when ad configs are missing, so anything waiting on this flow keeps
            // waiting.
            isHeliosInitializedFlow.value = true
        }
        // Runs on both branches, so an ads-free config cancels the first-ad timer even after a
        // failed init.
        if (getHeliosConfig().privacyConfig.adsFree == true) {
            getTimeToFirstAdJob().cancel()
        }
    }

    val isHeliosInitializedFlow = MutableStateFlow(false)

    /**
     * Only ever set to true here; the shown code never resets it.
     */
    fun markPrivacyConfigApplied() {
        firstPrivacyConfigAppliedFlow.value = true
    }

    override val isAppInBackground: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * tryEmit never suspends here. A slow collector keeps only one pending signal and older ones
     * are dropped. With no collector the signal is lost, because replay is 0.
     */
    internal val webAdSettled = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun onWebAdSettled() {
        webAdSettled.tryEmit(Unit)
    }

    companion object {
        private const val SERVICE_NAME = "HeliosCoreService"
        private const val CONFIG_TIMEOUT_MS = 3000L // 3 seconds
    }
}
