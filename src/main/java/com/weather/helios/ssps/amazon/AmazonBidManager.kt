/*
 * Supplies Amazon header bids to the ad pipeline as one SSP provider. initialized sets up the
 * Amazon SDK and, if an identity hook is given, waits for it. It then calls
 * initAndPreloadAmazonBids, which stores the feature config and launches batched preloads through
 * one AmazonBidHelper per slot, cached in amazonBidResponseMap. requestBids later asks that slot's
 * helper for a bid and copies the bid's key-value pairs into the ad model's targeting parameters.
 * The enabled, preloading-done and background flags live in state flows that each helper receives
 * read-only, so later changes here reach helpers already built.
 */
package com.weather.helios.ssps.amazon

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.weather.helios.AdModel
import com.weather.helios.BidLogInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.HeliosConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.web.withoutWebSlots
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Manages Amazon bid requests and preloading.
 */
class AmazonBidManager(
    private val amazonConfig: AmazonConfig,
    private val debug: Boolean = false,
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val adConfigs: AdConfigs,
    private val perfMonitor: Monitor? = null,
    private val awaitIdentityReady: (suspend () -> Unit)? = null,
    private val currentPageId: suspend () -> String? = { null },
    private val canRenderWeb: () -> Boolean = { false }
) : SSPProvider {

    companion object {
        const val TAG = "AmazonBidManager"
        /**
         * Batch size for preloading; each batch is awaited before the next starts.
         */
        const val MAX_PRELOAD_PER_BUCKET = 3
        const val BIDDER_NAME = "Amazon"
        const val MAX_AD_CONTENT_RATING_KEY = "max_ad_content_rating"
        const val MAX_AD_CONTENT_RATING = "PG"

        /**
         * Substring looked for in the adsMode context value to switch the SDK into test mode.
         */
        const val TEST_AMAZON = "test_amazon"
    }

    // Set only by getAmazonFeature; until initAndPreloadAmazonBids runs it stays null and
    // getHelper returns null for every slot.
    private var feature: AmazonFeature? = null

    // Keyed by slot name; a helper made for preloading is the same one requestBids later consumes
    // from.
    private val amazonBidResponseMap = ConcurrentHashMap<String, AmazonBidHelper>()

    // Starts true; initialized overwrites it with amazonConfig.enabled.
    private val enabledFlag = MutableStateFlow(true)

    // Default preloading state is false.
    val isPreloadingFlow = MutableStateFlow(false)
    // Written only by setAppInBackground and handed to each helper as a read-only flow.
    private val isInBackgroundFlow = MutableStateFlow(false)

    override val name = BIDDER_NAME

    // Reads from the adConfigs argument, not the constructor's, and caches the result in feature.
    private fun getAmazonFeature(adConfigs: AdConfigs?): AmazonFeature? {
        feature = adConfigs?.amazonConfig?.config
        return feature
    }

    // Returns null when the slot is absent from feature's slot list; otherwise builds the helper
    // on first use. The scope given at creation is the one the helper keeps; later calls with
    // another scope reuse the cached helper.
    fun getHelper(slotName: String, scope: CoroutineScope): AmazonBidHelper?{
        val slot = feature?.slots?.firstOrNull { it.slotName == slotName } ?: return null

        var helper = amazonBidResponseMap[slotName]

        if (helper == null) {
            // May be null when the ad config lacks this slot; it is passed to the requester as is.
            val slotConfig = adConfigs.adConfig?.getAdSlot(slotName)
            amazonBidResponseMap[slotName] = AmazonBidHelper(
                slotName,
                AmazonDTBBidRequester(
                    slot,
                    slotConfig,
                    logger,
                    feature?.isAmazonUniqueUUID ?: false
                ),
                logger,
                scope,
                isPreloadingFlow.asStateFlow(),
                perfMonitor,
                isInBackgroundFlow.asStateFlow(),
                amazonConfig.config,
                enabledFlag.asStateFlow(),
                currentPageId
            )
            // Re-read from the map so the caller gets the instance that is stored.
            helper = amazonBidResponseMap[slotName]
        }
        return helper
    }

    // Returns at once; preloading runs in a coroutine launched on the given scope.
    fun initAndPreloadAmazonBids(adConfigs: AdConfigs?, scope: CoroutineScope){
        getAmazonFeature(adConfigs)
        logger.d(TAG, LoggingMetaTags.ads) { "preloadAmazonBids using amazonFeature $feature" }

        scope.launch {
            val allSlotIds = preloadSlots(adConfigs)
            // For example, seven slot ids give batches of 3, 3 and 1.
            val batches = allSlotIds.chunked(MAX_PRELOAD_PER_BUCKET)

            // Preload 3 at a time.
            for (batch in batches) {
                logger.d(TAG, LoggingMetaTags.ads) { "Preloading Amazon Bids for a set of $MAX_PRELOAD_PER_BUCKET::: $batch" }
                // Slots without a helper add no deferred, so a batch may await fewer than three.
                val deferreds = batch.mapNotNull { slotId ->
                    val helper = getHelper(slotId, scope)
                    helper?.preloadAmazonBid()
                }
                deferreds.awaitAll()
            }

            logger.d(TAG, LoggingMetaTags.ads) { "Amazon preloading is DONE" }
            // Set only after every batch has finished.
            isPreloadingFlow.value = true
        }
    }

    override suspend fun initialized(heliosConfig: HeliosConfig, context: Context) {
        // The config's enabled value replaces any value set earlier through isEnabled.
        enabledFlag.value = amazonConfig.enabled

        if (!isEnabled) return

        val constant = PerfTraceConstants
        val amazonInitTrace = constant.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT
            .copy(
                name = name,
                attributes = mapOf("sdkName" to name)
            )
        val amazonInitErrorTrace = constant.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR
            .copy(
                name = name,
                attributes = mapOf("sdkName" to name)
            )
        // Reset before start so a repeated initialization begins both traces afresh.
        perfMonitor?.reset(amazonInitTrace, amazonInitErrorTrace)
        perfMonitor?.start(amazonInitTrace, amazonInitErrorTrace)

        // With no feature config, SDK setup and preloading are both skipped.
        val amazonFeature = amazonConfig.config ?: run {
            // No Amazon feature config; unblock anything awaiting preload.
            isPreloadingFlow.value = true
            return
        }

        try {

            // Step 1: initialize the Amazon SDK
            AdRegistration.getInstance(amazonFeature.appId, context)

            // Test ID override
            val testId = heliosConfig.mewConfig?.contextData?.get("adsMode")

            AdRegistration.enableLogging(debug)
            // Test mode is on only when adsMode contains test_amazon; a missing value leaves it
            // off.
            AdRegistration.enableTesting(testId?.contains(TEST_AMAZON) ?: false)
            AdRegistration.addCustomAttribute("omidPartnerName", "Google1")
            AdRegistration.addCustomAttribute("omidPartnerVersion", "3.20.0")
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

            // An identity failure other than cancellation is logged and preloading goes ahead;
            // cancellation is rethrown so the coroutine still stops.
            try {
                awaitIdentityReady?.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.ads, t = null) {
                    "Amazon external user id forwarding failed; preloading bids without eids: $e"
                }
            }

            // Step 2: preloads the bids and set the preloading flow to DONE
            initAndPreloadAmazonBids(adConfigs, scope)

            // With a monitor, only the init trace ends here and the launched preload sets
            // isPreloadingFlow later; without one, the flag becomes true at once.
            perfMonitor?.apply {
                end(amazonInitTrace)
            } ?: run {
                isPreloadingFlow.value = true
            }

            perfMonitor?.apply {
                reset(amazonInitErrorTrace)
            }
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, LoggingMetaTags.ads, t = null) { "Amazon SDK init failed: $e" }
            perfMonitor?.apply {
                updateAttributes(amazonInitErrorTrace) { attrs ->
                    attrs + mapOf("message" to e.message)
                }
                reset(amazonInitTrace)
                end(amazonInitErrorTrace)
            } ?: run {
                isPreloadingFlow.value =  true
            }
        }
    }

    // Backed by enabledFlag, so setting it also updates every helper's view.
    override var isEnabled: Boolean
        get() = enabledFlag.value
        set(enabled) {
            enabledFlag.value = enabled
        }

    // A null config gives an empty list; web slots are then dropped by withoutWebSlots using
    // canRenderWeb.
    fun preloadSlots(adConfigs: AdConfigs?): List<String> {
        return adConfigs?.amazonConfig?.config?.amazonPreLoadSlots.orEmpty().withoutWebSlots(adConfigs, canRenderWeb)
    }

    // A fresh BidLogInfo is attached before any check, so even the disabled paths leave a record
    // on the model.
    override suspend fun requestBids(adModel: AdModel) {
        var errorMessage: String? = null
        val bidInfo = BidLogInfo(bidderName = BIDDER_NAME)
        adModel.amazonLogInfo = bidInfo

        if (!isEnabled) {
            logger.d(TAG, LoggingMetaTags.ads) { "AmazonBidManager is disabled" }
            bidInfo.disabled = true
            return
        }

        // Checks the constructor's amazonConfig, while getHelper checks feature; a slot must pass
        // both.
        val responseSlot = amazonConfig.config
            ?.slots
            ?.firstOrNull { it.slotName == adModel.slotName }

        if (responseSlot == null || !responseSlot.enabled) {
            logger.d(TAG, LoggingMetaTags.ads) { "${adModel.slotName} does not participate in Amazon bidding" }
            bidInfo.disabled = true
            return
        } else {
            // One error trace per slot; for slot "banner" it is named "banner-amzn".
            val bidResponseErrorPerfTrace = PerfTraceConstants.PERF_TRACE_NAME_BID_RESPONSE_ERROR.copy(
                name = "${adModel.slotName}-amzn",
            )
            perfMonitor?.reset(bidResponseErrorPerfTrace)
            perfMonitor?.start(bidResponseErrorPerfTrace)

            val bidMap: MutableMap<String, String> = mutableMapOf()

            try {
                // Defaults to 2500 ms when the config gives no timeout.
                val amazonTimeoutMs = amazonConfig.config?.amazonTimeoutMs ?: 2500L

                // Null when feature is not yet loaded or lacks this slot even though amazonConfig
                // lists it.
                val amazonBidHelper = getHelper(adModel.slotName, scope) ?: run {
                    logger.d(TAG, LoggingMetaTags.ads) { "${adModel.slotName} not participate in AMZ bidding" }
                    bidInfo.hasBid = false
                    bidInfo.disabled = true
                    return
                }
                val (bid, getAmazonBidFailedResponse) = amazonBidHelper.consumeAmazonBid(amazonTimeoutMs, bidInfo)

                if (bid != null) {
                    logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] consumeAmazonBid $bid" }

                    // Only non-null bid fields become targeting entries, each under the key the
                    // bid supplies.
                    bid.hostName?.let { bidMap.put(bid.hostKey, it) }
                    bid.amznp?.let {
                        bidMap.put(bid.amznpKey, it)
                        bidInfo.bidderId = it
                    }
                    bid.bidId?.let { bidMap.put(bid.bidIdKey, it) }
                    bid.pricePoint?.let { bidMap.put(bid.pricePointKey, it) }
                    bid.dc?.let { bidMap.put(bid.dcKey, it) }

                    // Limit the ad content rating to PG
                    bidMap[MAX_AD_CONTENT_RATING_KEY] = MAX_AD_CONTENT_RATING

                    // Entries already on the model with the same keys are overwritten.
                    adModel.targetingParameters.putAll(bidMap)

                    bidInfo.hasBid = true
                    bidInfo.crid = bid.crid
                    bidInfo.size = bid.size

                    logger.d(TAG, LoggingMetaTags.ads) { "successful put bid to ${adModel.slotName} Bid: $bidMap" }
                } else {
                    logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] consumeAmazonBid() returned null" }
                    bidInfo.hasBid = false
                    // When bidInfo.timeout is set, error is left unchanged; the failure text still
                    // feeds the trace below.
                    if (!bidInfo.timeout) bidInfo.error = getAmazonBidFailedResponse

                    errorMessage = getAmazonBidFailedResponse
                }
            } catch (e: CancellationException) {
                // Ends the error trace before rethrowing, so cancellation does not leave it open.
                perfMonitor?.end(bidResponseErrorPerfTrace)
                throw e
            }

            // Reached with a message only on the no-bid path; the trace merges the model's common
            // attributes with the message and bidder.
            errorMessage?.let {
                perfMonitor?.updateAttributes(bidResponseErrorPerfTrace) { attributes ->
                    attributes + adModel.getCommonAdTraceAttributes() + mapOf(
                        "message" to errorMessage,
                        "bidder" to name
                    )
                }

                perfMonitor?.end(bidResponseErrorPerfTrace)
            }
        }
    }

    // Helpers observe the change through the flow they were given.
    override fun setAppInBackground(isBackground: Boolean) {
        isInBackgroundFlow.value = isBackground
    }

}
