/*
 * Integrates the Prebid Mobile SDK as a bidder: it starts the SDK once the ID partners are ready,
 * builds the global OpenRTB config, keeps one bid holder per slot and size, and copies bid
 * keywords into each ad request. The one-shot specificSDKInitialization deferred gates every
 * SDK-dependent call. The required order is initialized, then init, then setup once the SDK
 * reports success, and only then requestBids. Every PrebidResultData shares enabledFlag and the
 * background flow, so flipping either one reaches all slots. The Optable JSON and keywords are a
 * pair guarded by optableMutex; they feed both the OpenRTB config and the GAM keywords attached to
 * each ad model.
 */
package com.weather.helios.ssps.prebid

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.weather.helios.AdModel
import com.weather.helios.BidLogInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdSlot
import com.weather.helios.config.ContentGenreRule
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.liveramp.LiveRampService
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.uid2.UID2Integrations
import com.weather.helios.module.uid2.UID2Service
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.targeting.AdTargetingParam
import com.weather.helios.utils.AdUtils
import com.weather.helios.web.withoutWebSlots
import com.weather.helios.config.HeliosConfig
import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import com.weather.util.logging.logError
import com.weather.util.logging.logWarning
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import org.prebid.mobile.ExternalUserId
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.Signals
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.VideoParameters
import org.prebid.mobile.api.data.InitializationStatus

/**
 * Bidder implementation behind SSPProvider. The optional services (UID2, LiveRamp, WeatherFx,
 * targeting) are skipped when null, and canRenderWeb defaults to false, which lets withoutWebSlots
 * drop web slots from preloading.
 */
class PrebidManager(
    val logger: Logger,
    val prebidConfig: PrebidConfig,
    val wxAdTargeting: WxAdTargeting?,
    val adConfigs: AdConfigs,
    val uiD2Service: UID2Service? = null,
    val liveRampService: LiveRampService? = null,
    val scope: CoroutineScope,
    internal val perfMonitor: Monitor? = null,
    val weatherFx: WeatherFx?,
    val heliosCoreService: HeliosCoreService,
    val isAssertiveYieldEnabled: Boolean = false,
    val isInAYExperiment: Boolean = false,
    private val dispatchers: AppDispatchers = MainAppDispatchers(),
    private val canRenderWeb: () -> Boolean = { false },
) : SSPProvider {
    override val name: String = BIDDER_NAME
    // Filled by setup with one entry per configured slot and size text such as "300x250", and read
    // by getPrebidRuntimeObject. A repeated key replaces the earlier entry.
    val prebidMap: ConcurrentHashMap<PrebidKey, PrebidResultData> = ConcurrentHashMap()
    // Completed once the SDK starts, or at once when Prebid is disabled; completed exceptionally
    // on any init failure. Callers that await it then throw, so each awaiting method either
    // handles the exception or passes it on.
    var specificSDKInitialization: CompletableDeferred<Unit> = CompletableDeferred()

    // Mutex for the SDK initialization.
    private val specificSDKMutex = Mutex()
    // Deferreds for ID partners (UID2 from init, LiveRamp from setup). init waits for all of them
    // before starting the SDK, and preloading receives the same list.
    val idPartnersInitDeferredList = mutableListOf<Deferred<Boolean>>()
    // Shared with every PrebidResultData as a StateFlow, so changing isEnabled reaches every slot
    // without a pass over prebidMap.
    private val enabledFlag: MutableStateFlow<Boolean> = MutableStateFlow(true)

    // Mutex to protect the entire externalUserIds read-modify-set operation,
    // preventing read-modify-set races.
    private val targetingParamsMutex = Mutex()

    // Private mutable flow behind a read-only view. Only setAppInBackground writes to it, and
    // slots observe it through isInBackgroundFlow.
    private val _isInBackgroundFlow = MutableStateFlow(false)
    private val isInBackgroundFlow: StateFlow<Boolean> = _isInBackgroundFlow.asStateFlow()

    var skipPullToRefreshOrtb: Boolean = false

    // Mutex required to make the Optable pair atomically consistent across concurrent coroutines.
    private val optableMutex = Mutex()

    // Stores the latest Optable targeting keywords for GAM
    var optableGamKeywords: Map<String, List<String>> = emptyMap()
    // Stores the latest Optable raw OpenRTB JSON string.
    var optableOpenRtbJson: String? = null

    // Reads the enabled state from config, then either runs init and suspends until the SDK
    // outcome is known, or completes the gate right away. If init fails, the await here rethrows
    // that failure to the caller.
    override suspend fun initialized(heliosConfig: HeliosConfig, context: Context) {
        enabledFlag.value = prebidConfig.enabled
        if (isEnabled) {
            val targetingParams = wxAdTargeting?.getData()
            init(context, heliosConfig.debug, targetingParams)
            specificSDKInitialization.await()
        } else {
            logger.w("PrebidManager", LoggingMetaTags.ads) { "No prebid config to start prebid" }
            // Without this, every method that awaits the gate would suspend forever while Prebid
            // is disabled.
            specificSDKInitialization.complete(Unit)
        }
    }

    // Each event flow is collected inside one launched child of scope, so all three collectors
    // stop when scope is cancelled. Each call adds another set of collectors.
    fun initListeners() {
        scope.launch {
            heliosCoreService.getEventFlowFor("APP_IN_BACKGROUND")
                .onEach { appInBackground -> handleBackgroundEvent(appInBackground) }.launchIn(this)

            heliosCoreService.getEventFlowFor("LOCATION_UPDATE")
                .onEach { refreshGlobalOrtbIfEnabled() }.launchIn(this)

            heliosCoreService.getEventFlowFor(HeliosEvent.PullToRefresh.name)
                .onEach { handlePullToRefreshOrtb() }.launchIn(this)
        }
    }

    // Builds the whole OpenRTB config from scratch and installs it, replacing the previous global
    // config. The order is: block lists, then app.ext.data, then static app signals, then the
    // Optable JSON merged last so its values win on key clashes.
    suspend fun setGlobalOrtbTargetingConfig() {
        val globalOrtbTargetingConfig = JSONObject()
        // Locale separators become hyphens; for example "en_US" gives "en-US". A null locale
        // leaves language out of app.content.
        val languageCode =
            heliosCoreService.getHeliosConfig().generalConfig.locale?.replace("_", "-")

        withContext(dispatchers.default) {
            prebidConfig.config?.let { config ->
                // Register ad categories to be blocked.
                val bcat = config.bcat
                if (!bcat.isNullOrEmpty()) {
                    globalOrtbTargetingConfig.put("bcat", JSONArray(bcat))
                    logger.d("PrebidManager", LoggingMetaTags.ads) {
                        "OpenRTB: Blocked ${bcat.size} categories (bcat)"
                    }
                }

                // Register specific advertiser domains to be blocked.
                val badv = config.badv
                if (!badv.isNullOrEmpty()) {
                    globalOrtbTargetingConfig.put("badv", JSONArray(badv))
                    logger.d("PrebidManager", LoggingMetaTags.ads) {
                        "OpenRTB: Blocked ${badv.size} advertiser domains (badv)"
                    }
                }

                // Register specific DSP Seat IDs to be blocked.
                val bseat = config.bseat
                if (!bseat.isNullOrEmpty()) {
                    globalOrtbTargetingConfig.put("bseat", JSONArray(bseat))
                    logger.d("PrebidManager", LoggingMetaTags.ads) {
                        "OpenRTB: Blocked ${bseat.size} buyer seats (bseat)"
                    }
                }

                // Register specific App Store IDs to be blocked.
                val bapp = config.bapp
                if (!bapp.isNullOrEmpty()) {
                    globalOrtbTargetingConfig.put("bapp", JSONArray(bapp))
                    logger.d("PrebidManager", LoggingMetaTags.ads) {
                        "OpenRTB: Blocked ${bapp.size} apps (bapp)"
                    }
                }
            }

            // app.ext.data carries the WeatherFX targeting values (wfxtg) as an array.
            if (prebidConfig.config?.enableAppExtData == true) {
                // wfxtg
                val dataExt = JSONObject()
                val wfxAdTargeting = weatherFx?.getData()
                val wfxtgValue = wfxAdTargeting?.get("wfxtg").orEmpty()
                if (wfxtgValue.isNotBlank()) {
                    // A comma list such as "a,b" becomes ["a","b"]. A blank value leaves data as
                    // an empty object, but app.ext.data is still written.
                    dataExt.put("wfxtg", JSONArray(wfxtgValue.split(",")))
                }
                // A plain put is safe here because the config is new. addStaticAppSignals runs
                // after this and deep-merges, so ext stays beside publisher and content.
                globalOrtbTargetingConfig.put("app", JSONObject().put("ext", JSONObject().put("data", dataExt)))
            }
            addStaticAppSignals(globalOrtbTargetingConfig, languageCode)

            // Merge latest Optable raw OpenRTB JSON if present
            val optableJson = optableMutex.withLock { optableOpenRtbJson }
            if (!optableJson.isNullOrBlank()) {
                try {
                    // Invalid JSON throws here and is only logged. The config then goes out
                    // without the Optable fields.
                    deepMergeInto(globalOrtbTargetingConfig, JSONObject(optableJson))
                    logger.d("PrebidManager", LoggingMetaTags.ads) { "Merged Optable ortb2 targeting" }
                } catch (e: Exception) {
                    logger.e("PrebidManager", LoggingMetaTags.ads) { "Failed to merge Optable ortb2: ${e.message}" }
                }
            }

            // Each call installs a full replacement, so every source must be rebuilt on each call,
            // not patched in.
            TargetingParams.setGlobalOrtbConfig(globalOrtbTargetingConfig.toString())
        }
    }

    // True only when the config flag is on, sale-of-data consent is explicitly true, the user is
    // in the USA, and neither the CCPA nor the CO flag is set. A null consent counts as false.
    private suspend fun isEligibleForGeo(): Boolean {
        if (prebidConfig.config?.enableGeoLocationInBids != true) return false
        val userConfig = heliosCoreService.getHeliosConfig().privacyConfig
        return userConfig.saleOfDataConsent == true &&
            userConfig.isUsa && !userConfig.isUsaCcpa && !userConfig.isUsaCo
    }

    // Runs after a successful SDK start, from the init callback. It caches Optable targeting,
    // prunes or registers ID partners, installs the OpenRTB config, and then builds one
    // PrebidResultData per configured slot and size. Only preload slots that remain after
    // filtering get an immediate bid.
    suspend fun setup(adTargeting: Map<String, String?>?) {
        if (!isEnabled) return
        // Waits so that the Optable values cached below and merged into the OpenRTB config are the
        // initialized ones.
        heliosCoreService.awaitOptableInit()
        val optableTargeting = heliosCoreService.getOptableTargeting()
        if (optableTargeting != null) {
            optableMutex.withLock {
                optableOpenRtbJson = optableTargeting.openRtbJson
                // Keywords from the core service win; the targeting's own gamTargetingKeywords is
                // the fallback when that returns null.
                optableGamKeywords = heliosCoreService.getOptableGamKeywords(optableTargeting)
                    ?: optableTargeting.gamTargetingKeywords
            }
            logger.d("PrebidManager", LoggingMetaTags.ads) { "On setup: Optable targeting GAM Keywords: $optableGamKeywords" }
        }
        if (uiD2Service == null) {
            // Launched rather than awaited because removeExternalUserId first awaits the SDK gate.
            scope.launch { removeExternalUserId("uidapi.com") }
            logger.d(TAG, LoggingMetaTags.ads) { "UID2 is not enabled for Prebid. Clear external user id." }
        }

        // Added before preloading, so preloadPreBid receives the LiveRamp deferred in its list.
        liveRampService?.setEnvelopeToPrefetchPrebid()?.let { idPartnersInitDeferredList.add(it) }
        setGlobalOrtbTargetingConfig()
        if (isEligibleForGeo()) {
            TargetingParams.setLocationDecimalPrecision(2)
            PrebidMobile.setShareGeoLocation(true)
        }

        // Compiled once here and shared by every slot. Blank or invalid rules are dropped with a
        // log.
        val rules = compileContentGenreRules(
            rules = adConfigs.heliosGeneralConfig?.config?.contentGenreRules.orEmpty(),
            logger = logger,
        )
        val bidSlots = prebidConfig.config?.prebidAdUnits.orEmpty()
        val preloadSlots = bidSlots.filter { it.prebidAdUnits?.prebidPreload == true }
        // Preload candidates pass through withoutWebSlots with canRenderWeb. A slot with a null
        // name can never be in the allowed set, so it is never preloaded.
        val allowedPreloadSlotNames = preloadSlots
            .mapNotNull { it.slotName }
            .withoutWebSlots(adConfigs, canRenderWeb)
            .toSet()
        val filteredPreloadSlots = preloadSlots.filter { it.slotName in allowedPreloadSlotNames }
        // Slots with no name or no adSize text are skipped, so they get no map entry and
        // requestBids finds no match for them.
        bidSlots.forEach { slot ->
            val name = slot.slotName ?: return@forEach
            val adSizeText = slot.prebidAdUnits?.adSize ?: return@forEach
            val adUnitId = getAdUnitId(adConfigs.adConfig?.getAdSlot(name), adTargeting)
            val key = PrebidKey(name, adSizeText)
            // Each holder shares the enabled and background flows and reads the current page id
            // lazily, falling back to "default" when the core service returns none.
            val result = PrebidResultData(
                prebidConfigData = slot,
                prebidConfig = prebidConfig,
                adUnitId = adUnitId,
                logger = logger,
                scope = scope,
                perfMonitor = perfMonitor,
                isInBackgroundFlow = isInBackgroundFlow,
                enableFlow = enabledFlag.asStateFlow(),
                contentGenreRules = rules,
                currentPageId = { heliosCoreService.currentAnalyticsPageId() ?: "default" },
            )
            prebidMap[key] = result
            // Preloading starts right after the entry is stored, so a requestBids call for this
            // key finds a holder that may already have a bid.
            if (slot in filteredPreloadSlots) {
                result.result.preloadPreBid(idPartnersInitDeferredList)
                logger.d("PrebidManager", LoggingMetaTags.ads) { "preload prebid $name with size $adSizeText" }
            }
        }
    }

    // Setting this also drives the background flow to its inverse: disabling marks the app as in
    // background, and enabling marks it as foreground.
    override var isEnabled: Boolean
        get() = enabledFlag.value
        set(enabled) {
            enabledFlag.value = enabled
            setAppInBackground(!enabled)
        }

    override fun setAppInBackground(isBackground: Boolean) {
        // tryEmit on a MutableStateFlow never fails; the flow keeps only the latest value, and
        // subscribers see it only if it differs from the current one.
        _isInBackgroundFlow.tryEmit(isBackground)
    }

    // Fills adModel with Prebid keywords. It looks up the holder for each requested size, consumes
    // its bid, and merges all bid maps into both the custom targeting and the bid parameters. A
    // recorded error marks the bid log as having no bid and closes the perf trace.
    override suspend fun requestBids(adModel: AdModel) {
        // Initialize log info
        val bidLogInfo = BidLogInfo(bidderName = name).also {
            // Attached first so that even the early returns below leave a BidLogInfo on the model.
            adModel.prebidLogInfo = it
        }

        if (!isEnabled) {
            logger.d("PrebidManager", LoggingMetaTags.ads) { "[${adModel.slotName}] Prebid is not enabled" }
            bidLogInfo.disabled = true
            return
        }
        val slotName = adModel.slotName
        // Matching is by slot name only; sizes are checked later against prebidMap keys.
        val slotSetting = prebidConfig.config?.prebidAdUnits?.find { it.slotName == slotName }
        if (slotSetting == null) {
            logger.d("PrebidManager", LoggingMetaTags.ads) { "[$slotName] not part of Prebid config" }
            bidLogInfo.disabled = true
            return
        }
        addAYExperimentParams(adModel = adModel)

        val totalCustomTargetingParameters: MutableMap<String, String> = adModel.customTargetingParameters
        val adSizes = adModel.adSizes
        val prebidParam = mutableMapOf<String, String>()
        var errors: String? = null
        val perfBidEvent = PerfTraceConstants.PERF_TRACE_NAME_BID_RESPONSE_ERROR
            .copy(name = "${adModel.slotName}-prebid")
        // In the code below, the trace is ended only on cancellation or when an error was
        // recorded.
        perfMonitor?.apply {
            reset(perfBidEvent)
            start(perfBidEvent)
        }
        try {
            if (PrebidMobile.isSdkInitialized()) {
                // With several sizes, the bid maps accumulate and later sizes overwrite equal
                // keys. hasBid, exp, receivedTime and errors reflect the last size that returned
                // data.
                adSizes?.forEach { size ->
                    val sizeText = "${size.width}x${size.height}"
                    val prebidResult = getPrebidRuntimeObject(slotName = slotName, adSize = sizeText)
                    if (prebidResult == null) {
                        logger.d("PrebidManager", LoggingMetaTags.ads) { "[${adModel.slotName}] no match prebid for $slotName of size $sizeText" }
                        return@forEach
                    }
                    logger.d("PrebidManager", LoggingMetaTags.ads) { "[${adModel.slotName}] Requesting Prebid" }
                    prebidResult.result.updateAdUnitId(adModel.adUnitId)
                    // Hands over the holder's current bid. A null result marks no bid and moves on
                    // to the next size.
                    val resultData = prebidResult.result.consumePreBid(bidLogInfo)
                    if (resultData == null) {
                        bidLogInfo.hasBid = false
                        return@forEach
                    }
                    prebidParam.putAll(resultData.map)
                    bidLogInfo.hasBid = resultData.map.isNotEmpty()
                    // For example, a bid exp of 300 is logged as 330.
                    bidLogInfo.exp = resultData.exp + 30 // add 30 seconds to the bid expiry
                    bidLogInfo.receivedTime = resultData.bidReceivedTime
                    errors = resultData.errors
                    resultData.map.forEach {
                        logger.d("PrebidManager", LoggingMetaTags.ads) { "add prebid ${it.key}:${it.value} to custom parameters for $slotName of size $sizeText" }
                    }
                }
                // Throws if the request was cancelled during bidding, so a cancelled request
                // leaves the model's parameter maps untouched.
                currentCoroutineContext().ensureActive()
                totalCustomTargetingParameters.putAll(prebidParam)
                adModel.bidParameters.putAll(prebidParam)
                // Fresh targeting from the core service is preferred. The cached
                // optableGamKeywords is read under the mutex only when no targeting is available.
                val optableTargeting = heliosCoreService.getOptableTargeting()
                adModel.optableGamKeywords = optableTargeting
                    ?.let { heliosCoreService.getOptableGamKeywords(it) ?: it.gamTargetingKeywords }
                    ?: optableMutex.withLock { optableGamKeywords }
            } else {
                logger.d("PrebidManager", LoggingMetaTags.ads) { "[${adModel.slotName}] Prebid is not initialized" }
                errors = "Prebid is not initialized"
                bidLogInfo.error = errors
                bidLogInfo.hasBid = false
            }
        } catch (cancellationException: CancellationException) {
            // Closes the trace before rethrowing, so a cancelled request does not leave it
            // running.
            perfMonitor?.end(perfBidEvent)
            throw cancellationException
        }

        // report prebid failure error when prebid failed to return a bid
        errors?.let { error ->
            bidLogInfo.hasBid = false
            // Any error string, including "Prebid is not initialized", overrides hasBid set during
            // the size loop.
            bidLogInfo.error = error
            perfMonitor?.updateAttributes(perfBidEvent) { attributes ->
                attributes + adModel.getCommonAdTraceAttributes() + mapOf(
                    "message" to error,
                    "bidder" to name,
                    "prebidHostUrl" to prebidConfig.config?.serverHost.orEmpty(),
                )
            }
            perfMonitor?.end(perfBidEvent)
        }
    }

    // Runs under specificSDKMutex, so concurrent calls are serialized. It captures the current
    // gate as deferred, so the SDK callback completes that instance even if the field is
    // reassigned later. Without an account id the gate fails at once and no listeners are
    // registered.
    suspend fun init(context: Context, debug: Boolean = false, adTargeting: Map<String, String?>?) {
        specificSDKMutex.withLock {
            val deferred = specificSDKInitialization
            val eventName = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(attributes = mapOf("sdkName" to name), name = name)
            val errEventName = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR.copy(attributes = mapOf("sdkName" to name), name = name)
            perfMonitor?.reset(eventName, errEventName)
            perfMonitor?.start(eventName, errEventName)

            if (prebidConfig.config?.accountId != null) {
                // The non-null assertion relies on the null check just above and on config not
                // changing in between.
                PrebidMobile.setPrebidServerAccountId(prebidConfig.config!!.accountId)
                TargetingParams.setDomain("forecastsite.example")
                TargetingParams.setPublisherName("Northwind Media Group")
                prebidConfig.config?.omidPartnerName?.let { partnerName ->
                    TargetingParams.setOmidPartnerName(partnerName)
                    logger.d(TAG, LoggingMetaTags.ads) { "Set OMID partner name: $partnerName" }
                }
                prebidConfig.config?.omidPartnerVersion?.let { partnerVersion ->
                    TargetingParams.setOmidPartnerVersion(partnerVersion)
                    logger.d(TAG, LoggingMetaTags.ads) { "Set OMID partner version: $partnerVersion" }
                }
                prebidConfig.config?.storeUrl?.let { storeUrl ->
                    TargetingParams.setStoreUrl(storeUrl)
                    logger.d(TAG, LoggingMetaTags.ads) { "Set store URL: $storeUrl" }
                }
                // Debug mode checks compatibility with the installed Google Mobile Ads version.
                // Prebid Server debug is turned on only when the adsMode context value is exactly
                // "test".
                if (debug) {
                    PrebidMobile.checkGoogleMobileAdsCompatibility(MobileAds.getVersion().toString())

                    // Enable Prebid Server debug when the ads mode is "test"
                    val config = heliosCoreService.getHeliosConfig()
                    val isTestMode = config.mewConfig?.contextData?.get("adsMode") == "test"
                    PrebidMobile.setPbsDebug(isTestMode)
                }

                // The UID2 deferred joins the list that must complete before SDK start.
                uiD2Service?.enableIntegration(UID2Integrations.PREBID)?.also { idPartnersInitDeferredList.add(it) }

                // ID-partner waiting and SDK start run on the main dispatcher.
                withContext(Dispatchers.Main) {
                    val idPartnersInitSucceeded = try {
                        //     Save time: wait until the ID partners needed by PrebidMobile are initialized,
                        //     then immediately call PrebidMobile.initializeSdk so that it is also initialized
                        //     as early as possible.
                        withTimeoutOrNull(PrebidUtil.PB_TIMEOUT) {
                            // Exceeding PB_TIMEOUT yields null, which becomes false. A failing
                            // deferred makes awaitAll throw, which the catch below turns into
                            // false.
                            idPartnersInitDeferredList.awaitAll()
                            true
                        } ?: false
                    } catch (e: Exception) {
                        logger.e("PrebidManager", LoggingMetaTags.ads) { "failed to initialize ID partners for PrebidMobile: ${e.message}" }
                        perfMonitor?.setErrorTrace(
                            traceName = errEventName,
                            message = e.message,
                            prefEvents = arrayOf(eventName, errEventName),
                        )
                        // Collects each failed deferred's `toString()` into a set, so identical
                        // strings appear once.
                        val failedDeferredSet = idPartnersInitDeferredList.filter { it.isCancelled }.fold(mutableSetOf<String>()) { set, def -> set.also { it.add(def.toString()) } }
                        val sdkFailureEventListJSON = """
        { 
            "sdk": "Prebid",
            "idPartners": ${JSONArray(failedDeferredSet.toList())}
        }
                
                        """.trimIndent()
                        perfMonitor?.logEvent(
                            PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_FAILURE,
                            mapOf("failureEventListJson" to sdkFailureEventListJSON),
                        )
                        logger.e(TAG, LoggingMetaTags.ads) { "Prebid: Failed to initialize ID partners for PrebidMobile" }
                        false
                    }

                    // Cleared after the partner wait and before SDK start, so IDs are then
                    // registered only through setExternalUserId.
                    TargetingParams.clearExternalUserIds()

                    try {
                        // if ID partners failed to initialize, don't allow Prebid to initialize
                        if (idPartnersInitSucceeded) {
                            // The callback completes the captured deferred. SERVER_STATUS_WARNING
                            // is treated the same as FAILED, so the gate fails and setup never
                            // runs.
                            PrebidMobile.initializeSdk(context) { status ->
                                when (status) {
                                    InitializationStatus.SUCCEEDED -> {
                                        logger.d("PrebidManager", LoggingMetaTags.ads) { "Prebid: SDK Initialization succeeded." }
                                        deferred.complete(Unit)
                                        // setup runs in a new scope on the io dispatcher, not in
                                        // scope, so cancelling scope does not stop it.
                                        CoroutineScope(dispatchers.io).launch { setup(adTargeting) }
                                    }

                                    InitializationStatus.FAILED, InitializationStatus.SERVER_STATUS_WARNING -> {
                                        logger.e("PrebidManager", LoggingMetaTags.ads) { "Prebid: SDK Initialization failed. status $status" }
                                        perfMonitor?.setErrorTrace(
                                            traceName = errEventName,
                                            message = "Failed to initialize prebid SDK.",
                                            prefEvents = arrayOf(eventName, errEventName),
                                        )
                                        deferred.completeExceptionally(Exception("Prebid: SDK Initialization failed. status $status"))
                                    }
                                }
                            }
                        } else {
                            perfMonitor?.setErrorTrace(
                                traceName = errEventName,
                                message = "Will not initialize Prebid since one or more ID partners failed to initialize.",
                                prefEvents = arrayOf(eventName, errEventName),
                            )
                            // Reached on timeout or partner failure, so the SDK is never started
                            // and every waiter on the gate gets this exception.
                            val errMsg = "Cancelling Prebid initialization, since ID Partners failed to initialize."
                            logger.e(TAG, LoggingMetaTags.ads) { errMsg }
                            deferred.completeExceptionally(Exception(errMsg))
                        }
                    } catch (exception: Exception) {
                        logger.e(TAG, LoggingMetaTags.ads) { "failed to initialize Prebid SDK: ${exception.message}" }
                        deferred.completeExceptionally(exception)
                    }
                }
                // Registered whenever an account id exists, whatever the SDK outcome.
                initListeners()
            } else {
                logger.d("PrebidManager", LoggingMetaTags.ads) { "initialize Prebid: failed. No account ID" }
                perfMonitor?.updateAttributes(errEventName) { attributes -> attributes + mapOf("message" to "No account ID") }
                // The failed gate makes getPrebidRuntimeObject return null and makes the
                // external-ID methods throw.
                deferred.completeExceptionally(Exception("Prebid: No account ID"))
                perfMonitor?.reset(eventName)
                perfMonitor?.end(errEventName)
            }
        }
    }

    /**
     * Add experiment params to the ad and bid parameters.
     * - Assertive Yield enabled: twcay=1, ay_bid=1
     * - in AY experiment and US geo: twcay=0 (control)
     * - otherwise: params not sent
     */
    private suspend fun addAYExperimentParams(adModel: AdModel) {
        val geoCountry = heliosCoreService.getHeliosConfig().privacyConfig.geoIPCountry
        // Only an exact "US" value counts; a null geo country leaves the control branch unused.
        val isUSA = geoCountry == "US"

        if (isAssertiveYieldEnabled) {
            // Assertive Yield enabled: twcay=1, ay_bid=1
            adModel.customTargetingParameters[AdTargetingParam.TWCAY.key] = "1"
            adModel.customTargetingParameters[AdTargetingParam.AY_BID.key] = "1"
            adModel.bidParameters[AdTargetingParam.TWCAY.key] = "1"
            adModel.bidParameters[AdTargetingParam.AY_BID.key] = "1"
            logger.d("PrebidManager", LoggingMetaTags.ads) { "[${adModel.slotName}] AY params added: twcay=1, ay_bid=1" }
        } else if (isInAYExperiment && isUSA) {
            // in_AY cohort in the US: twcay=0 (control)
            adModel.customTargetingParameters[AdTargetingParam.TWCAY.key] = "0"
            adModel.bidParameters[AdTargetingParam.TWCAY.key] = "0"
            logger.d("PrebidManager", LoggingMetaTags.ads) { "[${adModel.slotName}] AY param added: twcay=0 (control)" }
        }
    }

    /**
     * Deep-merges [source] into [target]. Keys present in both with JSONObject values are
     * merged recursively; otherwise the source value overwrites the target value.
     */
    private fun deepMergeInto(target: JSONObject, source: JSONObject) {
        // Example: merging source {"app":{"content":{"genre":"news"},"id":"x"}} into target
        // {"app":{"content":{"genre":"weather","url":"u"}}} gives genre "news", keeps url, and
        // adds id. Arrays and scalars are replaced, not combined.
        for (key in source.keys()) {
            val sourceValue = source.get(key)
            val targetValue = target.opt(key)
            if (sourceValue is JSONObject && targetValue is JSONObject) {
                deepMergeInto(targetValue, sourceValue)
            } else {
                target.put(key, sourceValue)
            }
        }
    }

    /**
     * Records [message] on the error trace [traceName], ends it and resets the other traces of
     * [prefEvents] (the attempt's start trace), as the SDK start failed.
     */
    private fun Monitor.setErrorTrace(traceName: MonitorEvent, message: String?, prefEvents: Array<MonitorEvent>) {
        // Runs as a launch in scope, so it returns before the trace is updated. traceName is
        // excluded from the reset so it can still be ended with its message.
        scope.launch {
            updateAttributes(traceName) { it + ("message" to message) }
            reset(*prefEvents.filter { it != traceName }.toTypedArray())
            end(traceName)
        }
    }

    /** Records a one-off [event] carrying [attributes]. */
    private suspend fun Monitor.logEvent(event: MonitorEvent, attributes: Map<String, Any?>) {
        // Keys in attributes override the event's own attributes of the same name.
        capture(event.copy(attributes = event.attributes + attributes))
    }

    suspend fun removeExternalUserId(source: String) {
        specificSDKInitialization.await()
        targetingParamsMutex.withLock {
            // Read, modify and set run under one lock, so concurrent calls cannot drop each
            // other's changes. Every entry with that source is removed.
            val externalUserIds = TargetingParams.getExternalUserIds().toMutableList()
            externalUserIds.removeAll { it.source == source }
            TargetingParams.setExternalUserIds(externalUserIds)
        }
    }

    suspend fun setExternalUserId(user: ExternalUserId) {
        specificSDKInitialization.await()
        targetingParamsMutex.withLock {
            val externalUserIds: MutableList<ExternalUserId> = TargetingParams.getExternalUserIds().toMutableList()
            // At most one ID per source is kept: an existing entry with the same source is
            // replaced by user, and the new entry goes last.
            externalUserIds.removeAll { it.source == user.source }
            externalUserIds.add(user)
            TargetingParams.setExternalUserIds(externalUserIds)
        }
    }

    suspend fun fetchStoredExternalUserId(source: String): ExternalUserId? {
        specificSDKInitialization.await()
        val existingExternalUserId: ExternalUserId? = targetingParamsMutex.withLock {
            // Returns the first entry with that source, or null. Like the other ID methods, it
            // throws if the SDK gate failed.
            TargetingParams.getExternalUserIds().find { it.source == source }
        }
        return existingExternalUserId
    }

    suspend fun updateOptableOrtbTargeting(openRtbJson: String?, gamKeywords: Map<String, List<String>> = emptyMap()) {
        // Both values are written under one lock so that readers never see a JSON from one update
        // beside keywords from another. A null JSON removes Optable fields from the next rebuilt
        // config.
        optableMutex.withLock {
            optableOpenRtbJson = openRtbJson
            optableGamKeywords = gamKeywords
        }
        // Rebuilds the global config only when app ext data is enabled. Otherwise the stored JSON
        // takes effect at the next rebuild, and the keywords are read by requestBids.
        if (prebidConfig.config?.enableAppExtData == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "updateOptableOrtbTargeting GAM Keywords: $optableGamKeywords" }
            setGlobalOrtbTargetingConfig()
        }
    }

    // Prefix plus slot suffix, with at most one placeholder type replaced. Example: prefix "p/"
    // and suffix "x_%%video%%" give "p/x_video". When %%DayofWeek%% is present, any %%video%% is
    // left as is.
    fun getAdUnitId(adSlot: AdSlot?, adTargeting: Map<String, String?>?): String {
        val adUnitPrefix = adConfigs.accp?.adUnitPrefix.orEmpty()
        var adUnitSuffix = adSlot?.adUnitSuffix.orEmpty()
        if (adUnitSuffix.contains("%%DayofWeek%%")) {
            // The day index comes from the slot name, not from the calendar.
            // AdUtils.getDailySuffix turns it and the targeting into the text that is substituted.
            val weekDayIdx = getWeekDayIdx(adSlot?.name.orEmpty())
            val weekDaySuffix = AdUtils.getDailySuffix(dayOfWeek = weekDayIdx, adTargeting = adTargeting)
            adUnitSuffix = adUnitSuffix.replace("%%DayofWeek%%", weekDaySuffix)
        } else if (adUnitSuffix.contains("%%video%%")) {
            adUnitSuffix = adUnitSuffix.replace("%%video%%", "video")
        }
        return adUnitPrefix + adUnitSuffix
    }

    // Takes the digits after the first "daily" in the name. For example, "weather.daily3" gives 3,
    // and a name without such digits, or with digits too large for an Int, gives 0.
    fun getWeekDayIdx(slotName: String) = Regex("daily(\\d+)").find(slotName)
        ?.groupValues?.get(1)?.toIntOrNull() ?: 0

    suspend fun getPrebidRuntimeObject(slotName: String, adSize: String): PrebidResultData? {
        return try {
            // A failed gate throws here, and the catch turns it into null. The caller then treats
            // that size as having no match.
            specificSDKInitialization.await() // wait until prebid initialization completes
            prebidMap[PrebidKey(slotName, adSize)]
        } catch (e: Exception) {
            logger.e("PrebidManager", LoggingMetaTags.ads) { "preload error $slotName with size $adSize ${e.message}" }
            null
        }
    }

    // Integer codes used in config protocol lists, mapped to SDK protocol signals by
    // configureVideoParameters.
    internal enum class VASTTypes(val value: Int) {
        VAST_1(1),
        VAST_2(2),
        VAST_3(3),
        VAST_4(4),
    }

    companion object Companion {
        const val TAG = "PrebidManager"

        /**
         * Builds MP4-only, skippable video parameters with the OMID 1 API. The playback method
         * follows autoPlaySoundOn.
         */
        fun configureVideoParameters(
            autoPlaySoundOn: Boolean = false,
            protocolList: List<Int>,
        ): VideoParameters {
            // Video parameters
            val videoParameters = VideoParameters(listOf("video/mp4"))
            videoParameters.playbackMethod = listOf(
                if (autoPlaySoundOn) Signals.PlaybackMethod.AutoPlaySoundOn else Signals.PlaybackMethod.AutoPlaySoundOff,
            )
            videoParameters.skippable = true
            videoParameters.api = listOf(Signals.Api.OMID_1)
            // Unknown codes are dropped and duplicates are removed while keeping first order. For
            // example, [4,2,4,9] gives VAST 4.0 and then VAST 2.0.
            videoParameters.protocols =
                protocolList.mapNotNull {
                    when (it) {
                        VASTTypes.VAST_1.value -> Signals.Protocols.VAST_1_0
                        VASTTypes.VAST_2.value -> Signals.Protocols.VAST_2_0
                        VASTTypes.VAST_3.value -> Signals.Protocols.VAST_3_0
                        VASTTypes.VAST_4.value -> Signals.Protocols.VAST_4_0
                        else -> null
                    }
                }.distinct()

            return videoParameters
        }

        const val BIDDER_NAME = "Prebid"
        /**
         * Prefix and key names of the header-bidding targeting parameters that bids carry.
         */
        const val BID_PARAM_PREFIX = "hb_"
        const val BID_PARAM_PRICE_POINT_PREFIX_KEY = "hb_pb"
        const val BID_PARAM_SIZE_PREFIX_KEY = "hb_size"
        const val BID_PARAM_BIDDER_PREFIX_KEY = "hb_bidder"

        // Content targeting constants
        const val WEATHER_DOMAIN = "forecastsite.example"
        const val VIDEO_CONTENT_URL = "forecastsite.example/video"
        const val DEFAULT_CONTENT_GENRE = "weather"

        // Slot whose ads are flagged as livestream content.
        const val VV_LIVE_SLOT_NAME = "weather.vvlive"

        /**
         * Returns 1 only for the exact live slot name; null or any other name gives 0.
         */
        fun contentLivestreamFlag(slotName: String?): Int = if (slotName == VV_LIVE_SLOT_NAME) 1 else 0

        const val VIDEO_SLOT_NAME = "weather.video"

        /**
         * The first rule whose pattern matches anywhere in the name wins, so rule order matters.
         * For example, with rules [("video","news"),("vid","sports")], "weather.video" gives
         * "news". A null, blank or unmatched name falls back to DEFAULT_CONTENT_GENRE.
         */
        fun resolveContentGenre(slotName: String?, rules: List<Pair<Regex, String>>): String {
            if (slotName.isNullOrBlank()) return DEFAULT_CONTENT_GENRE
            return rules.firstOrNull { (pattern, _) -> pattern.containsMatchIn(slotName) }
                ?.second
                ?: DEFAULT_CONTENT_GENRE
        }

        /**
         * Turns config rules into case-insensitive regexes paired with a genre, keeping input
         * order. Rules with a blank or missing pattern or genre, or with a pattern that does not
         * compile, are skipped with a log and never reach resolveContentGenre.
         */
        fun compileContentGenreRules(
            rules: List<ContentGenreRule>,
            logger: com.weather.util.logging.Logger? = null,
        ): List<Pair<Regex, String>> = rules.mapNotNull { rule ->
            val pattern = rule.pattern?.takeIf { it.isNotBlank() }
            val genre = rule.genre?.takeIf { it.isNotBlank() }
            when {
                pattern == null || genre == null -> {
                    logger?.logWarning(TAG, LoggingMetaTags.ads) {
                        "Skipping content genre rule with blank pattern/genre: pattern='${rule.pattern}' genre='${rule.genre}'"
                    }
                    null
                }
                else -> try {
                    // Pattern compile errors from Regex surface as IllegalArgumentException
                    // subclasses, which is why the catch below skips the rule.
                    Regex(pattern, RegexOption.IGNORE_CASE) to genre
                } catch (e: IllegalArgumentException) {
                    logger?.logError(TAG, LoggingMetaTags.ads) {
                        "Skipping invalid content genre pattern '$pattern': ${e.message}"
                    }
                    null
                }
            }
        }
    }

    /**
     * Adds static app signals (publisher domain, content url, genre, livestream flag and
     * language) to the OpenRTB config.
     */
    fun addStaticAppSignals(ortbConfig: JSONObject, contentLanguage: String?) {
        // Content metadata
        val contentJson = JSONObject()
            .put("url", WEATHER_DOMAIN)
            .put("genre", DEFAULT_CONTENT_GENRE)
            .put("livestream", contentLivestreamFlag(null))

        // A null or blank language leaves the key out instead of writing an empty value.
        if (!contentLanguage.isNullOrBlank()) {
            contentJson.put("language", contentLanguage)
        }

        // Publisher metadata
        val publisherJson = JSONObject()
            .put("domain", WEATHER_DOMAIN)

        // Add content targeting
        val appJson = JSONObject()
            .put("publisher", publisherJson)
            .put("content", contentJson)

        // Deep-merged rather than put, so an app object already in the config, such as
        // app.ext.data, survives next to publisher and content.
        deepMergeInto(ortbConfig, JSONObject().put("app", appJson))

        logger.d(TAG, LoggingMetaTags.ads) {
            "OpenRTB: set app.publisher.domain=$WEATHER_DOMAIN, " +
                "app.content.url=$WEATHER_DOMAIN, app.content.language=$contentLanguage, " +
                "app.content.genre=$DEFAULT_CONTENT_GENRE"
        }
    }
}
