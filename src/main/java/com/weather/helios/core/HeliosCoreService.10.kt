package com.weather.helios.core

import android.content.Context
import com.weather.experiments.Experiments
import com.weather.helios.adserver.banner.service.AdsBatchFetchService
import com.weather.helios.adserver.banner.service.MainAdsBatchFetchService
import com.weather.helios.common.HeliosExperimentFeatures
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.Iqvia.IqviaService
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.targeting.UserIdQueriers
import com.weather.helios.utils.DeconflictInAppMessageFunctionality
import com.weather.performance.utils.Monitor
import com.weather.util.android.InAppMessageController
import com.weather.util.logging.Logger
import com.weather.helios.common.PerfMonitorHeliosDeps
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HeliosCoreService(
    private val context: Context,
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val userIdQueriers: UserIdQueriers,
    private val getInAppMessageController: () -> InAppMessageController,
    private val experiments: Experiments?,
    private val perfMonitor: Monitor,
) : HeliosCoreServiceScope, OptableHeliosDeps, SelmemexHeliosDeps, TransUnionHeliosDeps, PerfMonitorHeliosDeps {
    /**
     * These stay null until their init method runs, and they stay null when the config is missing
     * or the feature is off.
     */
    private var batchFetchService: AdsBatchFetchService? = null
    private var deconflictInAppMessageFunctionality: DeconflictInAppMessageFunctionality? = null
    private var iqviaService: IqviaService? = null

    suspend fun initBatchFetchService() {
        val ads = LoggingMetaTags.ads
        // The message is only built when some adapter accepts the tag
        if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
            val message = "initBatchFetchService. ${getAdConfigs()?.batchFetchConfig}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosCoreService", ads)) {
                    // Tags are deduplicated before being handed to each adapter.
                    adapter.d("HeliosCoreService", ads.distinct(), message)
                }
            }
        }

        // The service is created only when a batch-fetch config exists and the feature flag is on.
        // A missing config leaves it null without logging.
        getAdConfigs()?.batchFetchConfig?.let { batchFetchConfig ->
            if (isFeatureEnabled("isBatchFetchAdsEnabled")) {
                batchFetchService = MainAdsBatchFetchService(
                    heliosCoreService = this@HeliosCoreService,
                    config = batchFetchConfig.config,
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

        // Callers await this deferred. It is completed either here after the loads below, or at
        // once when there is no experiments instance.
        val experimentsJob = CompletableDeferred<Unit>()

        if (experiments != null) {
            scope.launch {
                val perfTrace =
                    PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(
                        attributes =
                            mapOf(
                                "sdkName" to "experiments",
                            ),
                        traceName = "experiments-init",
                    )

                perfMonitor.start(perfTrace)

                // Each feature loads in its own async on the shared scope, so the loads run
                // concurrently. If one throws, awaitAll rethrows it, and neither the completion
                // nor the trace end below is reached.
                HeliosExperimentFeatures.all
                    .map { experimentName ->
                        scope.async {
                            loadExperimentFeature(key = experimentName)
                        }
                    }.awaitAll()

                // Completed before the trace ends, so waiting callers resume without waiting for
                // the performance report.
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

    suspend fun initInAppMessageDeconflict() {
        // Created even when deconflictConfig is null, so the instance always exists after this
        // call.
        deconflictInAppMessageFunctionality =
            DeconflictInAppMessageFunctionality(
                heliosCoreService = this@HeliosCoreService,
                config = getAdConfigs()?.deconflictConfig,
                scope = scope,
                logger = logger,
                getInAppMessageController = getInAppMessageController,
            )
    }

    suspend fun initIqvia() {
        // A missing iqvia config leaves the service null silently. Only an explicitly disabled
        // config is logged.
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
        // the job handed to setListenersJob stops all listeners together.
        setListenersJob(
            scope.launch {
                getEventFlowFor("APP_IN_BACKGROUND").onEach {
                    handleAppInBackground(this@HeliosCoreService)
                }.launchIn(this)

                getEventFlowFor("LOCATION_UPDATE").onEach {
                    handleLocationUpdate(this@HeliosCoreService)
                }.launchIn(this)

                getEventFlowFor(HeliosEvent.PullToRefresh.name).onEach {
                    handlePullToRefresh(this@HeliosCoreService)
                }.launchIn(this)

                getEventFlowFor("ON_VIEW_MODEL_CLEARED").onEach {
                    handleViewModelCleared(this@HeliosCoreService)
                }.launchIn(this)

                getEventFlowFor("REFRESH_AD").onEach {
                    handleRefreshAd(this@HeliosCoreService)
                }.launchIn(this)

                // combine emits only after both flows have emitted at least once.
                // distinctUntilChanged stops repeated equal events from retriggering it.
                combine(
                    getEventFlowFor("PRIVACY_UPDATE").distinctUntilChanged(),
                    getEventFlowFor("ON_PREMIUM_UPDATE").distinctUntilChanged(),
                ) { _, _ ->
                    handleConsentUpdate(this@HeliosCoreService)
                }.drop(1).onEach {
                    handleDroppedUpdate(this@HeliosCoreService)
                }.launchIn(this)

                // With no experiments instance, no active-experiments collector is started.
                experiments?.activeExperiments?.onEach {
                    handleActiveExperiments(this@HeliosCoreService)
                }?.launchIn(this)
            },
        )
    }

}
