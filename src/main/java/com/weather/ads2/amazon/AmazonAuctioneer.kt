/*
 * Turns cached Amazon bids into ad-targeting key/value pairs and keeps a bid ready for each slot.
 * consumeAmazonBid takes the bid stored for a slot out of the shared AmazonBidMap queue and starts
 * fetching a replacement straight away. preloadAmazonBids fills the queue for every slot listed
 * for preloading. Both go through requestAmazonBid, whose AmazonAdsManager writes into the same
 * shared queue and in-progress tracker that consumeAmazonBid reads.
 */
package com.weather.ads2.amazon

import com.weather.ads2.config.AdConfig
import com.weather.ads2.config.AdConfigManager
import com.weather.ads2.config.AdConfigUnit
import com.weather.ads2.config.AdSlot
import com.weather.ads2.config.AdSlotNotFoundException
import com.weather.util.config.ConfigException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

object AmazonAuctioneer {

    /**
     * Returns an empty map when Amazon is off for this slot or no bid is stored; otherwise it
     * holds only the bid fields that are non-null, under the bid's own key names.
     */
    fun consumeAmazonBid(adConfig: AdConfig, adConfigUnit: AdConfigUnit): Map<String, String> {
        var amazonBidMap = HashMap<String, String>()

        val adSlot = adConfigUnit.adSlot
        if (isAmazonEnabled(adConfig, adSlot)) {
            // take the stored bid for this slot
            val amazonBid = AmazonBidMap.getAmazonBidQueueInstance().remove(adSlot.slotName)
            amazonBid?.let { amazonBid ->
                amazonBid.hostName?.let {
                    amazonBidMap.put(amazonBid.getHostKey(), it)
                }
                amazonBid.bidId?.let {
                    amazonBidMap.put(amazonBid.getBidIdKey(), it)
                }
                amazonBid.pricePoint?.let {
                    amazonBidMap.put(amazonBid.getPricePointKey(), it)
                }
            }
            // preload next bid
            requestAmazonBid(adConfigUnit, true)
            LogUtil.d("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "requestAmazonBid: preload Amazon bid. slotName=%s", adSlot.slotName)
        }

        // Logged on every call, including when Amazon is disabled and the map is empty.
        LogUtil.d("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "consumeAmazonBid: Using Amazon bid. slotName=%s, bidMap=%s", adSlot.slotName, amazonBidMap)

        return amazonBidMap
    }

    /**
     * All three must hold: the global preload switch, an initialized Amazon library and the slot's
     * own flag.
     */
    private fun isAmazonEnabled(adConfig: AdConfig, adSlot: AdSlot): Boolean {
        return adConfig.isAmazonPreloadMainSwitch && AmazonAdsManager.isAmazonLibraryInitialized() && adSlot.isAmazonEnabled
    }

    /**
     * Builds a new manager per request; only the queue and in-progress objects from AmazonBidMap
     * are shared between requests.
     */
    private fun requestAmazonBid(adConfigUnit: AdConfigUnit, uniqueSessionId: Boolean) {
        val amazonAdsManager = AmazonAdsManager(adConfigUnit, AmazonBidMap.getAmazonBidQueueInstance(), AmazonBidMap.getRequestInProgress(),
                AmazonBidRequester(adConfigUnit, uniqueSessionId))
        amazonAdsManager.preloadBidId()
    }

    /**
     * Checks run in order (library, config read, main switch), and any failure logs a warning and
     * returns before requesting any bid.
     */
    fun preloadAmazonBids() {
        if (!AmazonAdsManager.isAmazonLibraryInitialized()) {
            LogUtil.w("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "preloadAmazonBids: Amazon library not init, fail preload bid id ops")
            return
        }

        val adConfig: AdConfig

        try {
            adConfig = AdConfigManager.INSTANCE.adConfig
            LogUtil.v("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "preloadAmazonBids: adConfig=%s", adConfig)
        } catch (ex: ConfigException) {
            LogUtil.w("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "preloadAmazonBids: Cannot read Ad config %s", ex.message)
            return
        }

        if (!adConfig.isAmazonPreloadMainSwitch) {
            LogUtil.w("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "preloadAmazonBids: Amazon preload main switch is OFF, no actions")
            return
        }

        for (slotName in adConfig.amazonPreloadAdSlot) {
            try {
                // If the slot name has no entry, AdSlotNotFoundException is caught below and
                // logged, and the loop goes on to the remaining slots.
                val adConfigUnit = AdConfigUnit(adConfig.getAdUnitSlot(slotName), adConfig.adUnitPrefix, "")
                // Only the slot flag is checked here because the library and main switch were
                // checked before the loop.
                if (adConfigUnit.adSlot.isAmazonEnabled) {
                    requestAmazonBid(adConfigUnit, adConfig.isAmazonUniqueUUID)
                    LogUtil.d("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "preloadAmazonBids: Preloading Amazon Bid. slotName=%s", slotName)
                } else {
                    LogUtil.d("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "preloadAmazonBids: slot not enabled for amazon. slotName=%s", slotName)
                }
            } catch (ex: AdSlotNotFoundException) {
                // fail with slot not found
                LogUtil.w("AmazonAuctioneer", LoggingMetaTags.TWC_AD_BIDDING, "preloadAmazonBids: Cannot preload Amazon Bid. slotName=%s, message=%s", slotName, ex.message)
            }
        }
    }
}
