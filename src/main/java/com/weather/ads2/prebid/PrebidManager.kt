/*
 * Sets up the Prebid SDK once from a PrebidConfig and hands out one PreBidHelper per ad slot name.
 * init stores the config and starts the SDK. The SDK reports back through handleInitStatus, which
 * preloads bids for slots flagged both prebid-enabled and preload. getHelper returns null until
 * init has stored a config, so init must run first.
 */
package com.weather.ads2.prebid

import android.content.Context
import androidx.annotation.MainThread
import com.weather.ads2.config.AdConfigManager
import com.weather.ads2.config.AdConfigUnit
import com.weather.ads2.config.AdSlotNotFoundException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.concurrent.ConcurrentHashMap
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.api.data.InitializationStatus

object PrebidManager {
    const val TAG = "PrebidManager"

    /**
     * Written from the SDK status callback and read by init, possibly on different threads.
     */
    @Volatile
    private var isInitialized = false
    private var prebidConfig: PrebidConfig? = null

    /**
     * A server status warning still counts as initialized. Only FAILED leaves the flag false and
     * skips preloading.
     */
    private val handleInitStatus = { status: InitializationStatus ->
        when (status) {
            InitializationStatus.SUCCEEDED -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD_STARTUP, "Prebid SDK initialized successfully")
                isInitialized = true
            }
            InitializationStatus.SERVER_STATUS_WARNING -> {
                LogUtil.w(TAG, LoggingMetaTags.TWC_AD_STARTUP, "Prebid Server status checking failed: $status\n${status.description}")
                isInitialized = true
            }
            InitializationStatus.FAILED -> {
                LogUtil.e(TAG, LoggingMetaTags.TWC_AD_STARTUP, "Prebid SDK initialization error: $status\n${status.description}")
                isInitialized = false
            }
        }
        if (isInitialized) {
            // preload prebid responses
            preloadAllPreBids()
        }
    }

    private fun preloadAllPreBids() {
        val slotNames = AdConfigManager.adConfig.getAllAdSlots()
            .filter { it.isPrebidEnabled && it.isPrebidPreload }
            .map { adSlot ->
                adSlot.slotName.also {
                    // Creates the helper if needed. The null assignment in preloadPreBid fires the
                    // helper's observer even though a new cache already starts as null.
                    this.getHelper(it)?.preloadPreBid()
                    LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "preload prebid %s", adSlot)

                } }
            .toList()
    }

    /**
     * Helpers are kept per slot name, so a cached bid survives between getHelper calls.
     */
    private val prebidResponseMap = ConcurrentHashMap<String, PreBidHelper>()

    fun getHelper(slotName: String): PreBidHelper? {
        if (prebidConfig == null) return null
        return prebidResponseMap.getOrPut(slotName) {
            val adConfig=AdConfigManager.adConfig
            try {
                val adSlot =  adConfig.getAdUnitSlot(slotName)
                AdConfigUnit(adSlot, adConfig.adUnitPrefix, "").run {
                    PreBidHelper(this, prebidConfig)
                }
            } catch (e: AdSlotNotFoundException) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "prebid getHelper: ad slot not found. slotName=%s", slotName)
                // This non-local return leaves the map untouched, so a later call retries the slot
                // lookup.
                return null
            }
        }
    }

    @MainThread
    fun init(context: Context, config: PrebidConfig) {
        // Once initialized, later calls are ignored. After a failure or while still pending, a new
        // call replaces the config and initializes again.
        if (!isInitialized) {
            prebidConfig = config
        } else return
        // Without an account ID the config stays stored, so getHelper still returns helpers
        // although the SDK was never started.
        if (config.accountId != null) {
            PrebidMobile.setPrebidServerAccountId(config.accountId)
            PrebidMobile.setPrebidServerHost(config.host)

            // Initialize the Prebid Mobile SDK
            PrebidMobile.initializeSdk(context, handleInitStatus)
        } else LogUtil.d(TAG, LoggingMetaTags.TWC_AD_STARTUP, "initialize Prebid: failed. No account ID")

    }



}
