package com.weather.helios.core

import android.content.Context
import com.weather.helios.common.ITargetingModuleService
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.optable.OptableHeliosDeps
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
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class HeliosCoreService(
    /**
     * Android application context. This is required for Ad Targeting services.
     */
    private val context: Context,

    /**
     * The coroutine scope that will be used for asynchronous operations.
     */
    override val scope: CoroutineScope,

    override val logger: Logger,

    private val prefs: Prefs?,

    /**
     * This builder can be used for OkHttp calls.
     */
    private val okHttpClientBuilder: OkHttpClient.Builder,

    /**
     * Use this [NetworkRetrier] for retrying network calls.
     */
    private val retrier: NetworkRetrier,

    private val perfMonitor: Monitor,

    /**
     * Targeting module services; modules are added here once they are initialized.
     */
    private val targetingServices: MutableList<ITargetingModuleService> = mutableListOf(),
) : HeliosCoreServiceScope,
    OptableHeliosDeps,
    SelmemexHeliosDeps,
    TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {

    companion object

    /**
     * These stay null until the matching init method succeeds.
     */
    private var wxAdTargeting: WxAdTargeting? = null
    private var weatherFx: WeatherFx? = null

    suspend fun initTargetingModuleServices() {
        // Initialize WeatherFx and add to targeting services if successful
        val ppidCache: PpidCache = getPrefs()?.let { PrefsPpidCache(it) } ?: NoOpPpidCache
        val weatherFx =
            WeatherFx.getInstance(
                this@HeliosCoreService,
                scope,
                logger,
                okHttpClientBuilder,
                retrier,
                ppidCache
            )
        // getInstance may return null. WeatherFx is then not registered, and the field is set to
        // null.
        weatherFx?.let { targetingServices.add(it) }
        this.weatherFx = weatherFx

        // Runs after WeatherFx, so in targetingServices WeatherFx comes before WxAdTargeting.
        initWxAdTargeting()
    }

    private var transUnionRepository: TransUnionRepository? = null

    private var transUnionService: TransUnionService? = null

    suspend fun initTransUnion() {
        // Use the ad configs to determine whether to enable or disable TransUnion features
        var transUnionHeliosConfigFromAdsJson =
            getAdConfigs()?.transUnionConfig
                ?: return

        if (transUnionHeliosConfigFromAdsJson.enabled) {
            transUnionRepository =
                MainTransUnionRepository(
                    okHttpClientBuilder,
                    getPrefs() ?: return,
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
            // The service is stored only after initialize returns, so a failure there leaves
            // transUnionService unset.
            service.initialize()
            transUnionService = service
        } else {
            val ads = LoggingMetaTags.ads
            // Only adapters whose filter accepts debug output for this tag receive the message.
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

    private var uiD2Service: UID2Service? = null

    suspend fun initUID2(): Deferred<Unit> {
        val adConfigs = getAdConfigs()?.uiD2Config

        // The returned Deferred completes at once when the config is missing or disabled, so
        // callers can await it either way.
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
                    applicationContext = this@HeliosCoreService.getContext(),
                    logger = logger
                )

                // Completes on the first value of the initialization flow, or when that flow ends
                // empty, since firstOrNull returns null then. If the flow never emits and never
                // ends, callers awaiting the result wait indefinitely.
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
            val wxAdTargeting =
                WxAdTargeting(
                    heliosDeps = this@HeliosCoreService,
                    scope = scope,
                    logger = logger,
                    okHttpClientBuilder = okHttpClientBuilder,
                    v2TargetingConfig = this.getAdConfigs()?.sunTargetingConfig,
                    retrier = retrier
                )

            // The instance is added to targetingServices and stored only after initialize returns.
            // If it throws, nothing is registered and the field keeps its previous value.
            wxAdTargeting.initialize()
            targetingServices.add(wxAdTargeting)
            this.wxAdTargeting = wxAdTargeting
        } catch (e: Exception) {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.e("HeliosCoreService", ads) }) {
                // The message string is built only when at least one adapter accepts error output.
                val message = "Error creating wxAdTargeting instance. $e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("HeliosCoreService", ads)) {
                        adapter.e("HeliosCoreService", ads.distinct(), null, message)
                    }
                }
            }
            // The error trace is reset, started with the warning metadata and ended straight away,
            // so it records the failure as a single event rather than timing work.
            getPerfMonitor().reset(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR
            )
            getPerfMonitor().start(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR.copy(
                    meta =
                        mapOf(
                            "initWarning" to PerfTraceConstants.WarningCodes.AD_TARGETING_INIT_FAILED.key,
                            "message" to "Ad Targeting init failed: ${e.message}"
                        )
                )
            )
            getPerfMonitor().end(
                PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR
            )
        }
    }
}
