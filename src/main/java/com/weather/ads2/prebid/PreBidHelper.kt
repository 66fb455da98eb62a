/*
 * Keeps one pending Prebid bid result for a single ad slot. Assigning null to the cache fires its
 * observer, which asks the Prebid ad unit for demand and stores the callback's result back into
 * the cache. consumePreBid hands out the stored result and resets the cache to null, which starts
 * the next request at once.
 */
package com.weather.ads2.prebid

import com.weather.ads2.config.AdConfigUnit
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.prebid.mobile.OnCompleteListener2
import org.prebid.mobile.ResultCode

class PreBidHelper(private val adConfigUnit: AdConfigUnit, prebidConfig: PrebidConfig?) {

    /**
     * The observer runs on every assignment, including null over null. runBlocking keeps the
     * caller's thread waiting until the launched job ends or the timeout passes.
     */
    private var cache: PreBid? by Delegates.observable(null) { _, _, newValue ->
        runBlocking {
            // A missing config or missing timeout falls back to 5000 ms.
            val prebidTimeOut = prebidConfig?.timeoutInMs ?: 5000
            // withTimeoutOrNull waits for the launched child job and returns null if that job has
            // not finished within the timeout.
            val timeoutJob = withTimeoutOrNull(prebidTimeOut) {
                launch(Dispatchers.IO) {
                    // Only a null assignment starts a request. The callback's own non-null
                    // assignment re-enters this observer and stops here.
                    if (newValue != null) return@launch
                    val adSlot = adConfigUnit.adSlot ?: return@launch
                    // Without an ad slot or ad unit, no request is made and the cache stays null.
                    val prebidAdUnit = getPrebidAdUnit(adSlot) ?: return@launch
                    prebidConfig?.autoRefreshInSeconds?.let {
                        prebidAdUnit.autoRefreshInterval=it.toInt()
                    }
                    prebidAdUnit.fetchDemand(object : OnCompleteListener2 {
                        override fun onComplete(resultCode: ResultCode?, bidInfo: MutableMap<String, String>?) {
                            LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "Prebid fetch demand (%s) result:%s %s", adSlot.slotName, resultCode, bidInfo)
                            // A null bidInfo is stored as an empty map, so a finished request is
                            // never confused with the null "not yet fetched" state.
                            cache = PreBid(bidInfo ?: emptyMap())
                        }
                    })
                }
            }
            if (timeoutJob == null) LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "Prebid fetch cancelled because timeout %s", prebidConfig?.timeoutInMs ?: 5000)
            else LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "Prebid fetch completed successfully")
        }
    }

    companion object {
        const val TAG = PrebidManager.TAG
    }

    /**
     * apply returns the old value after the setter has cleared it. For example, a cache holding
     * bids A returns A, becomes null and triggers a fresh fetch.
     */
    fun consumePreBid(): PreBid? = cache.apply { cache = null }

    fun preloadPreBid() {
        cache = null // clear cache to trigger prebid request
    }

}
