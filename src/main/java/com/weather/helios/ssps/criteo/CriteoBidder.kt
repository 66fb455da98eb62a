/*
 * Connects the Criteo SDK to the ad pipeline as a bidding provider. initialized builds Criteo ad
 * units from the configured slots, starts the SDK, and then starts listeners for user and privacy
 * events. Those listeners set or clear hashed-email user data. requestBids asks Criteo for a bid
 * on one slot, waiting at most 3000 ms for each attempt, and retries once on a miss. A bid
 * enriches the ad's builder and bid parameters; a failure is recorded as a perf trace. enabledFlag
 * gates every entry point, and isUserDataInitialized records whether email data has been sent.
 */
package com.weather.helios.ssps.criteo

import android.app.Application
import android.content.Context

import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import com.criteo.publisher.context.EmailHasher
import com.criteo.publisher.context.UserData
import com.criteo.publisher.model.AdUnit
import com.criteo.publisher.model.BannerAdUnit
import com.criteo.publisher.model.InterstitialAdUnit
import com.google.android.gms.ads.AdSize
import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.parseAdSize
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.utils.LoggingMetaTags
import com.weather.util.logging.Logger

import kotlin.coroutines.Continuation
import kotlin.system.measureTimeMillis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CriteoBidder(
    private val logger: Logger,
    private val criteoConfig: CriteoConfig,
    private val heliosCoreService: HeliosCoreService,
    private val scope: CoroutineScope,
) : SSPProvider {
    /**
     * initialized overwrites this with criteoConfig.enabled, so a setEnabled call made before
     * initialization is lost.
     */
    var enabledFlag = true

    /**
     * True only while non-empty user data has been sent to Criteo. setHashedEmail uses it to send
     * an email once and to clear only what was set.
     */
    var isUserDataInitialized = false

    override val name = "Criteo"

    /**
     * Resumes the suspended loadBid from a fresh Main-dispatcher scope instead of from whatever
     * thread Criteo's callback runs on.
     */
    private fun Continuation<Unit>.completeLoadingBackToMainDispatcher() {
        CoroutineScope(Dispatchers.Main).launch {
            resumeWith(Result.success(Unit))
        }
    }

    /**
     * Both collectors run as children of scope. distinctUntilChanged skips repeated identical
     * events. Each cast assumes its flow key emits only the matching HeliosEvent subclass; any
     * other type would throw ClassCastException.
     */
    private fun initListeners() {
        scope.launch {
            heliosCoreService.getEventFlowFor("ON_USER_UPDATE").distinctUntilChanged().onEach {
                with(it as HeliosEvent.OnUserUpdate) {
                    logger.d(TAG, LoggingMetaTags.ads) { "Received User update: $email" }
                    setHashedEmail(email)
                }
            }.launchIn(this)

            heliosCoreService.getEventFlowFor("PRIVACY_UPDATE").distinctUntilChanged().onEach {
                with(it as HeliosEvent.PrivacyUpdate) {
                    // Only an explicit true counts as consent. If consent is false or null, the
                    // else branch clears the email. With consent, the config email is applied only
                    // when no user data is set yet.
                    if (privacyConfig.saleOfDataConsent == true) {
                        logger.d(TAG, LoggingMetaTags.ads) { "Received privacy update with sod yes" }
                        if (isUserDataInitialized.not()) {
                            val heliosConfig = heliosCoreService.getHeliosConfig()
                            setHashedEmail(heliosConfig.generalConfig.email)
                        }
                    } else {
                        logger.d(TAG, LoggingMetaTags.ads) { "Received privacy update with sod NO" }
                        setHashedEmail(null)
                    }
                }
            }.launchIn(this)
        }
    }

    /**
     * Returns true only when Criteo answers with a non-null bid within the timeout. On a timeout,
     * withTimeoutOrNull yields null, bidReceived stays false and errorMessage stays null, so no
     * error trace is recorded. An unconfigured slot also returns false without a trace.
     */
    private suspend fun loadBid(
        adModel: AdModel,
    ): Boolean {
        val adSlot = adModel.slotName
        var bidReceived = false
        var errorMessage: String? = null
        withTimeoutOrNull(DEFAULT_TIMEOUT_IN_MS) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val adUnit = criteoConfig.config?.criteoAdUnits?.get(adSlot)?.getCriteoAdUnit(adSlot)
                // adUnit is null when the slot has no Criteo entry or its type produces no unit.
                adUnit?.let {
                    val adObjectBuilder = adModel.getBuilder()
                    try {
                        Criteo.getInstance().loadBid(it, object : BidResponseListener {
                            override fun onResponse(bid: Bid?) {
                                if (bid != null) {
                                    Criteo.getInstance()?.enrichAdObjectWithBid(adObjectBuilder, bid)
                                    logger.d(TAG, LoggingMetaTags.ads) { "criteo bid used for $adSlot $bid with price ${bid.price}" }
                                    bidReceived = true
                                    // Runs after enrichment, so the key-values Criteo added to the
                                    // builder are copied into bidParameters.
                                    adModel.bidParameters.putAll(adModel.kVsFromBuilder)
                                } else {
                                    logger.d(TAG, LoggingMetaTags.ads) { "criteo no bid for $adSlot" }
                                    errorMessage = PerfTraceConstants.BidErrorMessages.NO_BID.key
                                    bidReceived = false
                                }
                                continuation.completeLoadingBackToMainDispatcher()
                            }
                        })
                    } catch (exception: Exception) {
                        logger.d(TAG, LoggingMetaTags.ads) { "criteo error $exception" }
                        errorMessage = "Criteo error: ${exception.message}"
                        continuation.completeLoadingBackToMainDispatcher()
                    }
                } ?: run {
                    logger.d(TAG, LoggingMetaTags.ads) { "criteo no setup for $adSlot" }
                    // Ad unit not setup so it is safe to proceed
                    continuation.completeLoadingBackToMainDispatcher()
                }
            }
        }
        // The error trace is reset, started and ended at once, so it records that an error
        // occurred rather than a duration. fetchType is batch when adViewCache is non-null.
        errorMessage?.let {
            val perfTrace = PerfTraceConstants.PERF_TRACE_NAME_BID_RESPONSE_ERROR.copy(
                attributes = mapOf(
                    "slotName" to adModel.slotName,
                    "message" to errorMessage.toString(),
                    "bidder" to name,
                    "fetchType" to if (adModel.adViewCache != null) PerfTraceConstants.FetchTypes.BATCH_FETCH.key else PerfTraceConstants.FetchTypes.NORMAL_FETCH.key,
                ),
                name = "${adModel.slotName}-criteo",
            )
            with(heliosCoreService.perfMonitor) {
                reset(perfTrace)
                start(perfTrace)
                end(perfTrace)
            }
        }
        return bidReceived
    }

    /**
     * Banner and video types become a BannerAdUnit using only the first size. An empty size list
     * or an unparsable size gives AdSize.INVALID and so returns null. Interstitial needs no size.
     * Every other type is logged and returns null.
     */
    fun CriteoAdUnit.getCriteoAdUnit(slotName: String): AdUnit? {
        var adUnit: AdUnit? = null
        if (adType == CriteoAdType.BANNER.key || adType == CriteoAdType.VIDEO.key) {
            val adSize = sizes.firstOrNull()?.parseAdSize() ?: AdSize.INVALID
            if (adSize != AdSize.INVALID) {
                adUnit = BannerAdUnit(slotName, com.criteo.publisher.model.AdSize(adSize.width, adSize.height))
            }
        } else if (adType == CriteoAdType.INTERSTITIAL.key) {
            adUnit = InterstitialAdUnit(slotName)
        } else if (adType == CriteoAdType.INVALID.key) {
            logger.d(TAG, LoggingMetaTags.ads) { "getCriteoAdUnit: Invalid criteo Ad type. criteoAdType=$adType, ad slot=$this" }
        } else {
            logger.d(TAG, LoggingMetaTags.ads) { "getCriteoAdUnit: Invalid criteo Ad type. criteoAdType=$adType, ad slot=$this" }
        }
        return adUnit
    }

    /**
     * Both traces start before initialization. On success the error trace is discarded and the
     * success trace ends; on CriteoInitException this is reversed, with the exception message
     * added. Without a publisherId, neither trace is ended.
     */
    override suspend fun initialized(heliosConfig: HeliosConfig, context: Context) {
        enabledFlag = criteoConfig.enabled
        if (isEnabled().not()) {
            return
        }
        val perfTrace = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(name = name, attributes = mapOf("sdkName" to name))
        val perfTraceError = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR.copy(name = name, attributes = mapOf("sdkName" to name))
        with(heliosCoreService.perfMonitor) {
            reset(perfTrace, perfTraceError)
            start(perfTrace, perfTraceError)
        }
        val elapsed = measureTimeMillis {
            // Builds one entry per configured slot, keyed by slot name, so the SDK is told about
            // the same units that loadBid later requests.
            val adUnitList = criteoConfig.config?.criteoAdUnits?.entries?.map {
                it.value.getCriteoAdUnit(it.key)
            } ?: emptyList()
            criteoConfig.publisherId?.let { publisherId ->
                try {
                    // The applicationContext cast throws ClassCastException if it is not an
                    // Application. That exception is not caught by the CriteoInitException handler
                    // below.
                    Criteo.Builder(context.applicationContext as Application, publisherId)
                        .inventoryGroupId(criteoConfig.inventoryGroupId)
                        .debugLogsEnabled(heliosConfig.debug)
                        .adUnits(adUnitList)
                        .init()
                    val email: String? = heliosConfig.generalConfig.email
                    if (email == null) {
                        logger.d(TAG, LoggingMetaTags.ads) { "Email is null, avoiding setting email in Criteo bid request" }
                    } else {
                        setHashedEmail(email)
                    }
                    // Success remove error trace and end init trace
                    with(heliosCoreService.perfMonitor) {
                        reset(perfTraceError)
                        end(perfTrace)
                    }
                } catch (e: CriteoInitException) {
                    logger.e(TAG, LoggingMetaTags.ads) { "Criteo initialization error: $e" }
                    with(heliosCoreService.perfMonitor) {
                        // Init failed: remove success trace and end error trace
                        updateAttributes(perfTraceError) { currentAttributes ->
                            currentAttributes.plus(mapOf("message" to e.message))
                        }
                        reset(perfTrace)
                        end(perfTraceError)
                    }
                }
            }
        }
        // Listeners start whether or not the SDK initialized, as long as the bidder is enabled.
        // Each call to initialized launches another pair of collectors.
        initListeners()
        logger.d(TAG, LoggingMetaTags.ads) { "criteo init: elapsed=$elapsed" }
    }

    override fun isEnabled(): Boolean {
        return enabledFlag
    }

    override fun setAppInBackground(isBackground: Boolean) {
        // No op
    }

    override fun setEnabled(enabled: Boolean) {
        enabledFlag = enabled
    }

    /**
     * Makes at most two attempts. The worst case waits 3000 + 500 + 3000 = 6500 ms, and the second
     * attempt's result is ignored.
     */
    override suspend fun requestBids(adModel: AdModel) {
        if (isEnabled().not()) {
            return
        }
        if (loadBid(adModel)) {
            // bid received exiting.
            return
        }
        // try another time if no bid is received.
        delay(500)
        loadBid(adModel)
    }

    /**
     * Example: setHashedEmail("a") sends the hash and sets the flag. A later setHashedEmail("b")
     * is ignored. setHashedEmail(null) sends empty UserData and resets the flag, so the next email
     * is sent again.
     */
    fun setHashedEmail(email: String?) {
        if (email != null) {
            if (isUserDataInitialized.not()) {
                val userData: UserData = UserData()
                    .set(
                        "data.hashedEmail",
                        EmailHasher.hash(email),
                    )
                // The flag is set before setUserData. If that call throws, the flag still reads
                // true.
                isUserDataInitialized = true
                Criteo.getInstance().setUserData(userData)
                logger.d(TAG, LoggingMetaTags.ads) { "Set hashed email for Criteo bid request, email: $email" }
            }
        } else {
            if (isUserDataInitialized) {
                Criteo.getInstance().setUserData(UserData())
                logger.d(TAG, LoggingMetaTags.ads) { "Clear hashed email for Criteo" }
                isUserDataInitialized = false
            }
        }
    }

    companion object {
        private const val TAG = "CriteoBidder"
        /**
         * Applies to each loadBid attempt separately.
         */
        private const val DEFAULT_TIMEOUT_IN_MS = 3000L
    }
}
