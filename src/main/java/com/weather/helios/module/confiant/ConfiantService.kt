package com.weather.helios.module.confiant

import com.confiant.android.sdk.Confiant
import com.confiant.android.sdk.DetectionObserving
import com.confiant.android.sdk.Result
import com.confiant.android.sdk.Settings
import com.confiant.android.sdk.SlotMatching
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.utils.LoggingMetaTags
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

// Initializes the Confiant SDK and refreshes the ads it reports as blocked
class ConfiantService constructor(
    private val heliosCoreService: HeliosCoreService,
    private val confiantConfig: ConfiantConfig,
    private val logger: Logger,
    private val scope: CoroutineScope,
) {
    private var job: Job by cancelingJob()

    val placementIdToAdModelMap = mutableMapOf<String, AdModel>()
    var confiantSingleton: Confiant? = null

    val name : String = "Lorvemex"


    private val thirdPartyTrace = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(
        attributes = mapOf("sdkName" to TAG),
        tag = TAG
        )
    private val thirdPartyTraceError = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR.copy(
        attributes = mapOf("sdkName" to TAG),
        tag = TAG
    )


    suspend fun initialize() {
        val confiantConfigData = confiantConfig.config

        logger.d(TAG, LoggingMetaTags.ads) { "inside initialize" }
        // Both traces start together. Every outcome ends one of them and resets the other, so
        // exactly one trace is reported per attempt.
        val events = arrayOf(thirdPartyTrace,thirdPartyTraceError)
        heliosCoreService.perfMonitor.reset(*events)
        heliosCoreService.perfMonitor.start(*events)
        // creating confiant settings object
        val settingsResult = Settings.with(
            con = confiantConfigData.propertyId,
            dfp = null,
            contentMapping = null,
            detectionObserving = DetectionObserving.Mode.WithSlotMatching { webViewAndDetectionObservingEvent ->
                handleDetectionEvent(webViewAndDetectionObservingEvent.second, confiantConfigData)
            },
            hooks = null
        )
        when (settingsResult) {
            is Result.Success -> {
                // use the settings object to create the confiant singleton
                logger.d(
                    TAG, LoggingMetaTags.ads,
                ) { "successfully created settings object ${settingsResult.value}" }
                initConfiant(settingsResult.value)
            }

            is Result.Failure ->  {
                val errorMessage = "error while creating lorvemex settings object error: ${settingsResult.error.message}"
                logger.e(TAG, LoggingMetaTags.ads) {
                   errorMessage
                }
                // Settings failed, so the success trace is discarded and the error trace ends
                // carrying the message.
                heliosCoreService.perfMonitor.reset(*arrayOf(thirdPartyTrace))
                heliosCoreService.perfMonitor.updateAttributes(thirdPartyTraceError) { attrs ->
                    attrs + mapOf("message" to errorMessage)
                }
                heliosCoreService.perfMonitor.end(*arrayOf(thirdPartyTraceError))
            }
        }


    }

    fun initConfiant(settings: Settings) {

        Confiant.initialize(settings) { initResult ->
            when (initResult) {
                is Result.Success -> {
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "confiant sdk initialized successfully"
                    }
                    // The instance must be stored before the listeners start, or markAdView would
                    // find it null and skip marking.
                    confiantSingleton = initResult.value
                    initListeners()
                    scope.launch {

                        with(heliosCoreService.perfMonitor) {
                            end(thirdPartyTrace)
                            reset(thirdPartyTraceError)
                        }
                    }

                }
                is Result.Failure -> {
                    val initError = initResult.error
                    logger.e(TAG, LoggingMetaTags.ads) {
                        "failed to initialize confiant sdk: ${initError.message}"
                    }
                    // If the SDK gives no message, a fixed fallback text is recorded instead.
                    scope.launch {
                        with(heliosCoreService.perfMonitor) {
                            updateAttributes(thirdPartyTraceError) { attributes ->
                                attributes + mapOf(
                                    "message" to (initError.message ?: "Failed to initialize lorvemex sdk")
                                )
                            }
                            end(thirdPartyTraceError)
                            reset(thirdPartyTrace)
                        }
                    }

                }
            }
        }
    }

    fun initListeners() {
        // All three collectors use launchIn(this), so they are children of this one job and share
        // its lifetime.
        job = scope.launch {
            heliosCoreService.getEventFlowFor("AD_MODEL_CREATED")
                .onEach { event ->
                    event as HeliosEvent.AdModelCreated
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "confiant on ad model created"
                    }
                    val adView = event.adModel.adView

                    // Only models that already have a view are tracked and marked. A later model
                    // with the same slotName replaces the earlier entry.
                    adView?.run {
                        val slotName = event.adModel.slotName
                        placementIdToAdModelMap[event.adModel.slotName] = event.adModel
                        markAdView(adView, slotName)

                    }

                }.launchIn(this)
            merge(
                heliosCoreService.getEventFlowFor("ON_NEW_PAGE"),
                heliosCoreService.getEventFlowFor(HeliosEvent.PullToRefresh.name)
            )
                .onEach {
                    // Every tracked slot's blocked count returns to zero on a new page or
                    // pull-to-refresh.
                    placementIdToAdModelMap.values.forEach {
                        it.blockedAdRequestCount = 0
                    }
                }.launchIn(this)
            heliosCoreService.getEventFlowFor("ON_DAILY_TAB_SELECTED")
                .onEach { event ->
                    event as HeliosEvent.OnDailyTabSelected
                    // Only the selected slot is reset. A slotName that is not tracked is ignored.
                    placementIdToAdModelMap[event.slotName]?.run {
                        blockedAdRequestCount = 0
                    }

                }.launchIn(this)
        }
    }

    @Suppress("DEPRECATION")
    fun markAdView(adView: AdManagerAdView, slotName: String) {
        // When the SDK has not initialized, marking is silently skipped but still logged.
        confiantSingleton?.mark(SlotMatching.Marked.SlotView(adView), slotName)
        logger.d(TAG, LoggingMetaTags.ads) {
            "Marked ad view with slotName: $slotName"
        }
    }


    fun handleBlockedAd(
        detectionObservingEvent: DetectionObserving.Event,
        config: ConfiantConfigData
    ) {
        logger.d(TAG, LoggingMetaTags.ads) {
            "initial, detected ad blocked," +
                "slotname:${detectionObservingEvent.placementId}"
        }
        // Detections with no placementId, or for a slot that is not tracked, are dropped.
        detectionObservingEvent.placementId?.let {
            placementIdToAdModelMap[it]?.run {
                // A prefetched model offering a 50-high size is only flagged as prefetchStickyAd.
                // It is not counted as blocked and no refresh is emitted.
                if (fetchType == PerfTraceConstants.FetchTypes.PRE_FETCH &&
                    this.adSizes?.any { size -> size.height == 50 } == true
                ) {
                    prefetchStickyAd = true
                } else {
                    blockedAdRequestCount += 1
                    mrValue = 2
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "detected ad blocked," +
                            "slotname:$slotName, blockedAdRequestCount:$blockedAdRequestCount"
                    }
                    scope.launch {
                        // The config value is in seconds and the multiplication is done in Long,
                        // so a value of 3 waits 3000 ms before the refresh event is emitted.
                        delay(config.callbackDelaySeconds * 1000L)
                        heliosCoreService.emitEvent(
                            HeliosEvent.RefreshAd(this@run, true, "Lorvemex service")
                        )
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun handleDetectionEvent(
        detectionObservingEvent: DetectionObserving.Event,
        config: ConfiantConfigData
    ) {
        val detectionReport = detectionObservingEvent.detectionReport
        detectionReport?.run {
            logger.d(TAG, LoggingMetaTags.ads) {
                "Rule ${this.blockingId} detected suspecious content from " +
                    "${this.impressionData.provider} was blocked: ${this.isBlocked}"
            }
            // Detections that were not blocked are only logged.
            if (this.isBlocked) {
                // The match is case-insensitive. A null adType is treated as a non-interstitial
                // and goes to handleBlockedAd.
                if (this.impressionData.adType?.equals(
                        "interstitial",
                        ignoreCase = true
                    ) == true
                ) {
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "detected ad blocked for interstitial"
                    }
                    heliosCoreService.emitEvent(
                        HeliosEvent.OnInterstitialBlocked(
                            isBlocked = this.isBlocked
                        )
                    )
                } else {
                    handleBlockedAd(detectionObservingEvent, config)
                }
            }
        }
    }

    companion object {
        private const val TAG = "Lorvemex"
    }

}
