/*
 * Drives the Google Mobile Ads SDK for the ad layer: it initializes the SDK, sends banner requests
 * through a reused AdManagerAdView and native-or-banner requests through an AdLoader, and turns
 * SDK callbacks into HeliosEvents and perf traces. Each request first marks the slot SENDING in
 * the ad server, so a second request for the same slot is dropped until the state moves on. The
 * state becomes SENT once loadAd is called and is reset on load, failure or request error.
 * Per-request flags on AdModel (appEvent, hasCreativeError, adMetricsAppEvent) are cleared before
 * each request, then filled by app events from the creative.
 */
package com.weather.helios.adManager

import android.content.Context
import android.media.MediaRouter
import android.webkit.WebView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import com.google.android.gms.ads.initialization.AdapterStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.helios.AdModel
import com.weather.helios.ads.HeliosAdRequestBuilder
import com.weather.helios.ads.HeliosBannerView
import com.weather.helios.ads.LegacyAdRequestBuilder
import com.weather.helios.ads.LegacyBannerView
import com.weather.helios.ads.LegacyHeliosAdRequest
import com.weather.helios.ads.LegacyLoadAdError
import com.weather.helios.ads.LegacyNativeAd
import com.weather.helios.adserver.AdSlotState
import com.weather.helios.adserver.AdSlotStateModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.utils.AdErrorType
import com.weather.helios.utils.DetailAdError
import com.weather.util.logging.Logger
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GoogleMobileAdsManager(
    internal val heliosCoreService: HeliosCoreService,
    internal val logger: Logger,
    private val context: Context,
    private val scope: CoroutineScope
) : AdManager {
    /**
     * Built once and reused for every adMetricEvent; fromJson throws on malformed JSON and returns
     * null for a JSON null literal.
     */
    private val adMetricsAdapter: JsonAdapter<AdMetricsAppEvent> =
        Moshi.Builder().build().adapter(AdMetricsAppEvent::class.java)

    /**
     * An adMetricEvent is parsed and may be reported as a creative error, and any other key is
     * only stored as the model's appEvent. OnAdAppEvent is emitted in every case, even after a
     * parse failure.
     */
    private fun handleAppEvent(adModel: AdModel, eventKey: String, eventValue: String) {
        if (eventKey == "adMetricEvent") {
            try {
                val adMetricsAppEvent = adMetricsAdapter.fromJson(eventValue)
                if (adMetricsAppEvent != null) {
                    // Takes the previous event's fatal flag, false when there was none, before the
                    // new event replaces it. Example: a first non-fatal event reports because
                    // hasCreativeError is false. A second non-fatal one is skipped. A later fatal
                    // one reports again, because false differs from true.
                    val isFatalError = adModel.adMetricsAppEvent?.isFatalError ?: false
                    adModel.adMetricsAppEvent = adMetricsAppEvent
                    if (adMetricsAppEvent.logAppEvent && (!adModel.hasCreativeError || isFatalError != adMetricsAppEvent.isFatalError)) {
                        logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] AdView logAppEvent: $adMetricsAppEvent" }
                        adModel.hasCreativeError = true
                        scope.launch {
                            reportMetricEventError(
                                adModel,
                                adMetricsAppEvent.adRequestID,
                                adMetricsAppEvent.isFatalError,
                                adMetricsAppEvent.creativeErrorType,
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse failure is only logged, and the model keeps whatever metrics event it
                // already had.
                logger.e(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Error parsing $eventKey eventValue: $eventValue. Error: $e" }
            }
        } else {
            adModel.appEvent = AppEvent(eventKey, eventValue)
        }
        heliosCoreService.emitEvent(HeliosEvent.OnAdAppEvent(adModel, eventKey, eventValue))
    }

    /**
     * Clears the view's children and drops the model's adView and adViewCache on the main thread.
     * The Deferred completes only after that work has run, so callers that await it go on with the
     * model already cleared.
     */
    private fun AdManagerAdView.resetAdViewWithAdUnit(adModel: AdModel): Deferred<Unit> {
        val completableDeferred = CompletableDeferred<Unit>()
        scope.launch(Dispatchers.Main) {
            removeAllViews()
            adModel.adView = null
            adModel.adViewCache = null
            completableDeferred.complete(Unit)
        }

        return completableDeferred
    }

    /**
     * One loader that can answer with either a native ad or an Ad Manager banner in one of
     * adSizes. The scope passed in, not the class scope, runs the slot-state resets and traces for
     * this request.
     */
    internal fun buildAdLoader(
        adModel: AdModel,
        adUnitId: String,
        scope: CoroutineScope,
        adSizes: List<AdSize>
    ): AdLoader {
        return AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Native ad loaded successfully ${nativeAd.hashCode()}" }
                // Wrapped so the model holds the SDK-neutral type. requestNativeAd destroys it
                // before the next request.
                adModel.nativeAd = LegacyNativeAd(nativeAd)
                scope.launch {
                    heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
                }
                heliosCoreService.emitEvent(HeliosEvent.OnNativeAdLoaded(adModel))
                scope.launch {
                    traceAdLoad(adModel)
                }
            }
            .forAdManagerAdView({ bannerView ->
                logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Banner ad loaded via AdLoader" }
                // A banner delivered by the loader gets the same listener that getAdView installs,
                // so its later impression and load callbacks go through the shared handlers.
                bannerView.adListener = HeliosAdListener(
                    adModel, heliosCoreService, logger, scope,
                    ::handleBannerAdLoaded,
                    ::handleAdImpression
                )
                adModel.adView = LegacyBannerView(bannerView)
                // Called directly because the loader's banner callback fires on a successful load,
                // and no separate onAdLoaded arrives for this view.
                handleBannerAdLoaded(adModel)
            }, *adSizes.toTypedArray())
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    logger.d(TAG, LoggingMetaTags.ads) { "SDK return onAdClicked(${adModel.slotName}) from AdLoader" }
                    heliosCoreService.emitEvent(HeliosEvent.OnAdClicked(adModel))
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    logger.e(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Failed to load ad via AdLoader: ${error.message}" }
                    val errorType = AdErrorType.fromCode(error.code)
                    // Either kind of no-fill is flagged so listeners of OnAdFailedToLoad can tell
                    // an empty auction from a real error.
                    val isNoFill = errorType == AdErrorType.NO_FILL || errorType == AdErrorType.MEDIATION_NO_FILL
                    scope.launch {
                        heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
                    }
                    heliosCoreService.emitEvent(HeliosEvent.OnAdFailedToLoad(adModel, LegacyLoadAdError(error), isNoFill))
                    scope.launch {
                        traceAdLoadError(adModel, error)
                    }
                }

                override fun onAdImpression() {
                    handleAdImpression(adModel)
                }
            })
            .build()
    }

    /**
     * Takes the SDK's class-name-to-status map, leaves out the Google SDK's own entry, and records
     * the rest. A joined error string goes to heliosCoreService, and one zero-length perf trace is
     * recorded per adapter.
     */
    suspend fun logMediationAdapterStatuses(adapterStatusMap: Map<String, AdapterStatus>) {
        // Filter out the Google SDK entry
        val mediationAdapters = adapterStatusMap
            .filterKeys { it != MobileAds::class.java.name }

        // Collect mediation adapter initialization errors
        val mediationErrors = mediationAdapters
            .filter { it.value.initializationState != AdapterStatus.State.READY }
            .map { (adapterClass, status) ->
                "${adapterClass.substringBefore(".")}: ${status.description}"
            }
        // Only set when some adapter is not READY, so a previous value stays otherwise. The format
        // is "name: description" joined by ", ".
        if (mediationErrors.isNotEmpty()) {
            heliosCoreService.mediationAdapterInitErrors = mediationErrors.joinToString(", ")
        }

        // Log each mediation adapter's status
        mediationAdapters.forEach { adapterEntry ->
            val adapterClass = adapterEntry.key
            val status = adapterEntry.value
            // Text before the first dot of the class name, for example "a" for "a.b.C". Adapters
            // that share that prefix also share the trace id.
            val sdkName = adapterClass.substringBefore(".")
            val state = status.initializationState.name
            val latency = status.latency
            logger.d(TAG, LoggingMetaTags.ads) {
                "Mediation adapter: $sdkName, State: $state, " +
                        "Latency: ${latency}ms, Description: ${status.description}"
            }

            val attributes = mutableMapOf(
                "sdkName" to sdkName,
                "adAdapter" to adapterClass,
                "latency" to latency,
                "state" to state,
                "description" to status.description
            )
            // READY adapters log as a normal SDK init trace, and any other state logs as an init
            // error.
            val traceEvent = if (status.initializationState == AdapterStatus.State.READY) {
                PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT
            } else {
                PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR
            }
            val adapterEvent = traceEvent.copy(attributes = attributes, id = sdkName)
            // Reset, start and end in a row record a marker carrying the attributes instead of a
            // timed span.
            heliosCoreService.perfMonitor.reset(adapterEvent)
            heliosCoreService.perfMonitor.start(adapterEvent)
            heliosCoreService.perfMonitor.end(adapterEvent)
        }
    }

    override suspend fun initialize() {
        // Uses the context given at construction.
        initAdSdk(context = context)
    }

    override fun registerWebView(webView: WebView) {
        MobileAds.registerWebView(webView)
    }

    /**
     * Reports the creative error of [adModel]'s current ad metrics event through [AdErrorLogger]:
     * a fatal one is announced at once, and after the slot's next impression the error goes to the
     * perf monitor with the ad's attributes (the request id and creative error type among them).
     */
    private suspend fun reportMetricEventError(
        adModel: AdModel,
        adRequestID: String?,
        isFatalError: Boolean,
        creativeErrorType: String?,
    ) {
        // Does nothing if the metrics event was cleared, for example by a new request, before this
        // coroutine ran.
        val appEvent = adModel.adMetricsAppEvent ?: return
        AdErrorLogger(
            appEvent.copy(adRequestID = adRequestID, isFatalError = isFatalError, creativeErrorType = creativeErrorType),
            this,
            adModel,
        ).log()
    }

    /**
     * Ends the slot's request-error trace with the error code, message and common ad attributes,
     * then frees the slot so a later request is not dropped as in flight. Returns the message
     * wrapped as a DetailAdError.
     */
    internal suspend fun reportRequestError(adModel: AdModel, errorCode: String, errorMsg: String): DetailAdError {
        val slotName = adModel.slotName
        val errorEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR.copy(id = slotName)
        heliosCoreService.perfMonitor.updateAttributes(errorEvent) {
            it + mapOf("errorCode" to errorCode, "message" to errorMsg) + adModel.getCommonAdTraceAttributes()
        }
        heliosCoreService.perfMonitor.end(errorEvent)

        val adServer = heliosCoreService.adServer
        adServer?.resetAdSlotStateModel(slotName)

        return DetailAdError(errorMsg)
    }

    /**
     * Returns null both when the request is skipped as already SENDING and when it has been
     * dispatched. It returns an error only for missing sizes or a failed build, and the load
     * result arrives later through listeners.
     */
    override suspend fun requestAd(adModel: AdModel, scope: CoroutineScope): DetailAdError? {
        val adServer = heliosCoreService.adServer
        if (adServer != null) {
            if (adServer.getAdSlotStateModel(adModel.slotName)?.state == AdSlotState.SENDING) {
                return null
            }

            // track slotState
            adServer.setAdSlotStateModel(
                adModel.slotName, AdSlotStateModel(AdSlotState.SENDING)
            )
        }

        // The banner view is created once per model and reused for later requests.
        val adView = adModel.adView ?: getAdView(adModel).also {
            adModel.adView = it
        }

        // Assumes adView is a LegacyBannerView, and the cast throws otherwise.
        val bannerView = (adView as LegacyBannerView).real
        bannerView.apply {
            // The SDK allows the ad unit ID to be set only once per view. A view that already has
            // a different one is cleared through resetAdViewWithAdUnit before loading.
            if (this.adUnitId != null) {
                logger.d(TAG, LoggingMetaTags.ads) { "adView.adUnitId already exist as ${this.adUnitId}" }
                if (this.adUnitId != adModel.adUnitId) {
                    resetAdViewWithAdUnit(adModel).await()
                }
            } else {
                // The setter throws IllegalStateException if another path set the ID between the
                // null check and this call.
                try {
                    this.adUnitId = adModel.adUnitId ?: "UNKNOWN UNIT ID"
                } catch (e: IllegalStateException) {
                    logger.w(TAG, LoggingMetaTags.ads) { "Race condition! adView.adUnitId already exist as ${this.adUnitId}" }
                    resetAdViewWithAdUnit(adModel).await()
                }
            }
        }

        // Clears flags left by the previous ad so handleAppEvent judges the new creative's metric
        // events fresh.
        adModel.appEvent = null
        adModel.hasCreativeError = false
        adModel.adMetricsAppEvent = null

        val sizes = adModel.adSizes
        // An empty list is treated like null: the request stops here, and reportRequestError frees
        // the slot set to SENDING above.
        if (sizes.isNullOrEmpty()) {
            logger.w(TAG, LoggingMetaTags.ads) { "no usable ad size for ${adModel.slotName}" }
            val errorCode = PerfTraceConstants.ErrorCodes.INVALID_AD_SIZE.key
            return reportRequestError(adModel, errorCode, "No usable ad size. Is AdConfigs missing?")
        } else {
            val adRequest = adModel.build()

            if (adRequest != null) {
                // Ends the request trace and starts the impression, load and load-error traces
                // that later SDK callbacks end. Each one is a separate copy of the common
                // attributes.
                scope.launch {
                    heliosCoreService.perfMonitor.end(
                        PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(id = adModel.slotName)
                    )
                    val impressionEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_IMPRESSION.copy(
                        attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                        id = adModel.slotName
                    )
                    val loadEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD.copy(
                        attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                        id = adModel.slotName
                    )
                    val loadErrorEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD_ERROR.copy(
                        attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                        id = adModel.slotName
                    )
                    heliosCoreService.perfMonitor.reset(impressionEvent, loadEvent, loadErrorEvent)
                    heliosCoreService.perfMonitor.start(impressionEvent, loadEvent, loadErrorEvent)
                    heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
                }
                // setAdSizes and loadAd run on the main thread. The load time is stored and passed
                // with the SENT state.
                scope.launch(Dispatchers.Main) {
                    logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Call loadAd with sizes: $sizes" }
                    bannerView.setAdSizes(*sizes.toTypedArray())
                    bannerView.loadAd((adRequest as LegacyHeliosAdRequest).real)
                    adModel.lastAdRequestTime = Date().time
                    heliosCoreService.adServer?.setAdSlotStateModel(
                        adModel.slotName, AdSlotStateModel(AdSlotState.SENT, adModel.lastAdRequestTime)
                    )
                    heliosCoreService.emitEvent(HeliosEvent.OnAdRequested(adModel))
                }

                return null
            } else {
                // Falls back to a fixed message when the builder left no reason.
                val errorMsg = adModel.buildErrorMsg ?: "adRequest is null"
                val errorCode = PerfTraceConstants.ErrorCodes.AD_REQUEST_BUILD_FAILED.key
                return reportRequestError(adModel, errorCode, errorMsg)
            }
        }
    }

    /**
     * Each read returns a new builder.
     */
    override val adBuilder: HeliosAdRequestBuilder
        get() = LegacyAdRequestBuilder(AdManagerAdRequest.Builder())

    /**
     * Wraps a new AdManagerAdView whose listeners are bound to this model, so callbacks always
     * refer to the slot the view was created for.
     */
    override fun getAdView(adModel: AdModel): HeliosBannerView {
        return LegacyBannerView(AdManagerAdView(context).apply {
            adListener = HeliosAdListener(
                adModel, heliosCoreService, logger, scope,
                ::handleBannerAdLoaded,
                ::handleAdImpression
            )

            appEventListener =
                AppEventListener { eventKey, eventValue ->
                    logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Received eventKey=$eventKey, eventValue=$eventValue" }
                    handleAppEvent(adModel, eventKey, eventValue)
                }
        })
    }

    /**
     * Emits the impression event and runs AdImpressionTrace with the ad's size and response info.
     * It prefers the banner view and falls back to the native ad.
     */
    internal fun handleAdImpression(adModel: AdModel) {
        logger.d(TAG, LoggingMetaTags.ads) { "SDK return onAdImpression(${adModel.slotName})" }
        // Keep adViewCache for Topic Navigation Experiment
        if (!(heliosCoreService.inTopNavExperiment || heliosCoreService.inSubAdNav) || adModel.slotName !in PremiumAdViewModel.IM_SLOTS) {
            adModel.adViewCache = null
        }

        // A banner's size becomes "WIDTHxHEIGHT", for example "320x50". A native ad uses its
        // stored size string.
        val size = adModel.adView?.adSize?.let { "${it.width}x${it.height}" } ?: adModel.nativeAdSizeString
        val responseInfo = adModel.adView?.responseInfo ?: adModel.nativeAd?.responseInfo

        heliosCoreService.emitEvent(HeliosEvent.OnAdImpression(adModel))

        // Report AdImpression trace
        scope.launch {
            AdImpressionTrace(adModel, this@GoogleMobileAdsManager, size, responseInfo).run()
        }
    }

    /**
     * Frees the slot, announces the load, and then, on the main thread, updates mute for casting
     * before resuming the view.
     */
    fun handleBannerAdLoaded(adModel: AdModel) {
        logger.d(TAG, LoggingMetaTags.ads) { "SDK return onAdLoaded(${adModel.slotName})" }
        scope.launch {
            val adServer = heliosCoreService.adServer
            adServer?.resetAdSlotStateModel(adModel.slotName)
        }

        heliosCoreService.emitEvent(HeliosEvent.OnAdLoaded(adModel))

        scope.launch(Dispatchers.Main) {
            pauseAudioAdWhenCasting(adModel)
            adModel.adView?.resume()
        }
    }

    /** While audio plays on a media route other than the device's own (casting), ads play muted. */
    private fun pauseAudioAdWhenCasting(adModel: AdModel) {
        // Returns quietly if the router service is unavailable.
        val router = context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter ?: return
        // Casting is inferred when the selected live-audio route is not the router's default
        // route.
        val casting = router.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO) != router.defaultRoute
        logger.d(TAG, LoggingMetaTags.ads) { "${adModel.slotName}: casting=$casting" }
        MobileAds.setAppMuted(casting)
    }

    /**
     * Starts both the init and the init-error traces before calling initialize. The completion
     * callback ends exactly one of them.
     */
    suspend fun initAdSdk(context: Context) {
        val sdkInitEvent = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(
            attributes = mapOf("sdkName" to "Google Ad SDK"),
            id = "googleSdk"
        )
        val sdkInitErrorEvent = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR.copy(
            attributes = mapOf("sdkName" to "Google Ad SDK"),
            id = "googleSdk"
        )
        heliosCoreService.perfMonitor.reset(sdkInitEvent, sdkInitErrorEvent)
        heliosCoreService.perfMonitor.start(sdkInitEvent, sdkInitErrorEvent)

        MobileAds.initialize(context) { status ->
            logger.d(TAG, LoggingMetaTags.ads) { "Google Ad SDK initialized status: ${status.adapterStatusMap}" }
            val adapterWithErrorMessages = ArrayList<String>()

            // Keeps only the Google SDK's own entry. The mediation adapters are handled by
            // logMediationAdapterStatuses.
            status.adapterStatusMap.filterKeys { it == MobileAds::class.java.name }.forEach { (key, value) ->
                logger.d(TAG, LoggingMetaTags.ads) {
                    "Adapter: $key, State: ${value.initializationState.name}, Description: ${value.description}"
                }

                if (value.initializationState.name == "NOT_READY") {
                    adapterWithErrorMessages.add("$key: ${value.description}")
                }
            }

            scope.launch {
                // Log mediation adapter statuses and store their initialization errors in HeliosCoreService
                logMediationAdapterStatuses(status.adapterStatusMap)

                // This runs after logMediationAdapterStatuses in the same coroutine. When the
                // Google entry is NOT_READY, its message replaces any mediation error string set
                // there.
                if (adapterWithErrorMessages.isNotEmpty()) {
                    heliosCoreService.mediationAdapterInitErrors = adapterWithErrorMessages.joinToString(", ")
                    heliosCoreService.perfMonitor.end(sdkInitErrorEvent)
                } else {
                    heliosCoreService.perfMonitor.end(sdkInitEvent)
                }
            }
        }
        // Caps ad content at the PG rating, keeping the rest of the existing configuration.
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_PG)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)

        // Emitted right after initialize is called, without waiting for the completion callback.
        heliosCoreService.emitEvent(HeliosEvent.AdServerReady)
    }

    /**
     * Requests a native ad with a banner fallback through an AdLoader, with the same in-flight
     * guard and trace setup as requestAd.
     */
    override suspend fun requestNativeAd(adModel: AdModel, scope: CoroutineScope): DetailAdError? {
        val heliosAdServer = heliosCoreService.adServer
        if (heliosAdServer != null) {
            if (heliosAdServer.getAdSlotStateModel(adModel.slotName)?.state == AdSlotState.SENDING) {
                logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Ad request already in progress, skipping" }
                return null
            }
            // The slot is marked SENDING before validation, so each early return below goes
            // through reportRequestError, which resets it.
            heliosAdServer.setAdSlotStateModel(adModel.slotName, AdSlotStateModel(AdSlotState.SENDING))
        }

        adModel.appEvent = null
        adModel.hasCreativeError = false
        adModel.adMetricsAppEvent = null
        // The model's reference is cleared before destroy, so no reader sees a destroyed ad still
        // attached.
        adModel.nativeAd?.let {
            adModel.nativeAd = null
            it.destroy()
        }

        val adUnitId = adModel.adUnitId
        // Both null and blank IDs are rejected, because the loader needs a real ad unit.
        if (adUnitId.isNullOrBlank()) {
            logger.e(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Missing AdUnit ID" }
            return reportRequestError(adModel, PerfTraceConstants.ErrorCodes.MISSING_AD_UNIT.key, "Missing AdUnit ID")
        }

        val sizes = adModel.adSizes
        if (sizes.isNullOrEmpty()) {
            logger.w(TAG, LoggingMetaTags.ads) { "no usable ad size for ${adModel.slotName}" }
            val errorCode = PerfTraceConstants.ErrorCodes.INVALID_AD_SIZE.key
            return reportRequestError(adModel, errorCode, "No usable ad size. Is AdConfigs missing?")
        }

        val adRequest = adModel.build()
        if (adRequest == null) {
            val errorMsg = adModel.buildErrorMsg ?: "AdRequest build failed"
            logger.e(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Error building ad request: $errorMsg" }
            return reportRequestError(adModel, PerfTraceConstants.ErrorCodes.AD_REQUEST_BUILD_FAILED.key, errorMsg)
        }

        // Built before the traces start, with the caller's scope and the checked sizes used as the
        // banner fallback sizes.
        val adLoader = buildAdLoader(adModel, adUnitId, scope, sizes)

        scope.launch {
            heliosCoreService.perfMonitor.end(
                PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(id = adModel.slotName)
            )
            val impressionEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_IMPRESSION.copy(
                attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                id = adModel.slotName
            )
            val loadEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD.copy(
                attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                id = adModel.slotName
            )
            val loadErrorEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD_ERROR.copy(
                attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                id = adModel.slotName
            )
            heliosCoreService.perfMonitor.reset(impressionEvent, loadEvent, loadErrorEvent)
            heliosCoreService.perfMonitor.start(impressionEvent, loadEvent, loadErrorEvent)
            heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
        }

        // The loader is started on the main thread, and the SENT state carries the time of this
        // request.
        scope.launch(Dispatchers.Main) {
            logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Requesting ad via AdLoader (native + banner fallback)" }
            adLoader.loadAd((adRequest as LegacyHeliosAdRequest).real)
            adModel.lastAdRequestTime = Date().time
            heliosCoreService.adServer?.setAdSlotStateModel(adModel.slotName, AdSlotStateModel(AdSlotState.SENT, adModel.lastAdRequestTime))
            heliosCoreService.emitEvent(HeliosEvent.OnAdRequested(adModel))
        }

        return null
    }

    companion object {
        const val TAG = "GoogleMobileAdsManager"
        const val AD_METRICS_WAITING_TIME = 2000L
    }
}
