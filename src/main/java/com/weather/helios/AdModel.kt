/*
 * Holds the state for one ad slot's request: targeting maps, bid parameters, bid log info and
 * refresh counters, and turns them into a HeliosAdRequest. build() runs under a mutex and makes a
 * fresh builder each time, then applies targeting, then custom targeting with mr/ptr, then Optable
 * keywords, in that order. The trace-attribute methods read the same maps and bid log info, so the
 * logged values match what was sent. kVsFromBuilder only has data after build() has set the
 * builder. resetAdModel clears per-request data so the same instance can be reused for the slot.
 */
package com.weather.helios

import android.os.Bundle
import com.google.android.gms.ads.AdSize
import com.weather.helios.BidCaptureCodes.BIDDING_DISABLED
import com.weather.helios.BidCaptureCodes.BID_ATTACHED
import com.weather.helios.BidCaptureCodes.BID_ERROR
import com.weather.helios.BidCaptureCodes.BID_MISSING
import com.weather.helios.BidCaptureCodes.BID_OPTED_OUT
import com.weather.helios.BidCaptureCodes.BID_TIMEOUT
import com.weather.helios.BidCaptureCodes.NO_BID
import com.weather.helios.adManager.AdMetricsAppEvent
import com.weather.helios.adManager.AppEvent
import com.weather.helios.ads.HeliosAdRequest
import com.weather.helios.ads.HeliosAdRequestBuilder
import com.weather.helios.ads.HeliosBannerView
import com.weather.helios.ads.HeliosNativeAd
import com.weather.helios.ads.createHeliosAdRequestBuilder
import com.weather.helios.common.PerfTraceConstants.FetchTypes
import com.weather.helios.config.AdPositionType
import com.weather.helios.mobile.monitoring.common.AdRequestKvs
import com.weather.helios.targeting.AdTargetingParam.PPID
import com.weather.helios.targeting.AdTargetingParam.RDP
import com.weather.helios.targeting.AdTargetingParam.SOD
import com.weather.helios.targeting.sendablePpid
import com.weather.helios.utils.AdUtils
import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Model representing an ad request.
 */
class AdModel(
    var slotName: String, var frequencyCapInSeconds: Int = 30
) {

    var analyticsPageId: String? = null
    var adUnitId: String? = null
    /**
     * Computed once when the object is created, so reassigning slotName later does not change the
     * id.
     */
    val id = "$slotName-${AdUtils.randomString}"
    var isPrefetchStickyAd: Boolean = false
    var maxHeight = DEFAULT_MAX_HEIGHT
    var positionType: AdPositionType = AdPositionType.DEFAULT
    var isAdViewVisible: Boolean = false
    /**
     * The three maps are ConcurrentHashMaps, so null keys or values are rejected. resetAdModel
     * clears them in place rather than replacing them.
     */
    var targetingParameters: MutableMap<String, String> = ConcurrentHashMap()
    var customTargetingParameters: MutableMap<String, String> = ConcurrentHashMap()
    var bidParameters: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    var refreshJob: Job? = null

    var adView: HeliosBannerView? = null
    var nativeAd: HeliosNativeAd? = null

    var adViewCache: Deferred<Boolean>? = null
    var prebidLogInfo: BidLogInfo? = null
    var amazonLogInfo: BidLogInfo? = null
    var adModelReady: Deferred<Unit>? = null

    var sod: Boolean = false
    var experimentsKV: String? = null

    var builder: HeliosAdRequestBuilder? = null
    var appEvent: AppEvent? = null
    var adMetricsAppEvent: AdMetricsAppEvent? = null


    /**
     * mrValue and ptrValue are always written as the "mr" and "ptr" custom targeting values.
     * resetAdModel zeroes ptrValue but leaves mrValue as it is.
     */
    var mrValue = 0
    var ptrValue = 0
    /**
     * Epoch milliseconds, compared against Date().time in isWithinTimeWindow. The default 0 makes
     * the slot count as outside the window.
     */
    var lastAdRequestTime: Long = 0L

    /**
     * Serialises build() so concurrent callers cannot interleave their writes to the shared
     * builder.
     */
    private val mutex = Mutex()

    var nativeAdSizeString: String? = null
    var adSizes: List<AdSize>? = null
    var isPremium: Boolean = false
    var isRefresh: Boolean = false
    var isBlocked: Boolean = false
    var blockedAdRequestCount = 0
    var hasCreativeError = false
    var buildErrorMsg: String? = null

    var fetchType = FetchTypes.NORMAL_FETCH

    var optableGamKeywords: Map<String, List<String>> = mapOf()

    var kvsKeysPerfMonitoringList: List<String> = listOf()
    var kvsValuesPerfMonitoringList: List<String> = listOf()

    var pageKey = ""

    companion object {
        const val DEFAULT_MAX_HEIGHT = 350
        const val CONTENT_URL = "https://www.forecast.example"
    }

    /**
     * Does nothing while builder is null, so it only has an effect when called after build() has
     * assigned a builder.
     */
    private fun addCustomTargetingParameters(customParam: Map<String, String>) {
        customParam.entries.forEach {
            builder?.addCustomTargeting(it.key, it.value)
        }
    }

    /**
     * Passes each keyword list whole to the multi-value addCustomTargeting call.
     */
    private fun addOptableGamKeywords(optableGamKeywords1: Map<String, List<String>>) {
        optableGamKeywords1.entries.forEach {
            val key = it.key
            val value = it.value
            builder?.addCustomTargeting(key, value)
        }
    }


    /**
     * Add [targets] parameters to [builder].
     */
    private fun addTargetingParameters(targets: Map<String, String>) {
        // Takes a snapshot copy so the extras, the custom targeting and the PPID lookup all read
        // the same entries, even if the concurrent map changes meanwhile.
        val targetingParams = targets.toMap()

        val extrasBundle = Bundle()
        // PPID and RDP never go into the extras bundle or the custom targeting. PPID can reach the
        // request only through setPublisherProvidedId below.
        val extras = targetingParams.filterKeys { it != PPID.key && it != RDP.key }
        extras.entries.forEach {
            extrasBundle.putString(it.key, it.value)
        }
        builder?.addAdMobNetworkExtras(extrasBundle)

        extras.entries.forEach {
            builder?.addCustomTargeting(it.key, it.value)
        }

        builder?.setContentUrl(CONTENT_URL)

        // Sets the PPID only when sendablePpid() gives a value and the SOD entry is exactly "yes".
        // For example, sod="no" or a missing sod sends no PPID.
        targetingParams[PPID.key].sendablePpid()?.takeIf { targetingParams[SOD.key] == "yes" }
            ?.let { builder?.setPublisherProvidedId(it) }
    }

    /**
     * With no prebidLogInfo or amazonLogInfo, the capture code is BIDDING_DISABLED when sod is
     * true and BID_OPTED_OUT otherwise.
     */
    private fun getBidLogInfoTraceAttributes(): Map<String, Any> {
        val attrs = mutableMapOf<String, Any>()
        prebidLogInfo?.apply {

            if (exp > 0) {
                attrs["prebidExp"] = exp
                if (receivedTime > 0) {
                    val cacheAge = TimeProvider.millis - receivedTime
                    attrs["prebidCacheAge"] = cacheAge
                    prebidLogInfo?.hasExpired = cacheAge > exp * 1000
                }
            }

            error?.let { attrs["prebidBidError"] = it }
            attrs["prebidBidExpired"] = hasExpired

            // The enum ordinal is what gets logged, so reordering BidCaptureCodes changes the
            // recorded values.
            attrs["prebidCapture"] = getBidCaptureCode(this, hasPrebidBid()).ordinal
            attrs["prebidCache"] = cached
        } ?: run {
            attrs["prebidCapture"] = if (sod) BIDDING_DISABLED.ordinal else BID_OPTED_OUT.ordinal
        }

        amazonLogInfo?.apply {
            error?.let { attrs["amazonBidError"] = it }
            attrs["amazonBidExpired"] = hasExpired

            attrs["amazonCapture"] = getBidCaptureCode(this, hasAmznBid()).ordinal
            attrs["amazonCache"] = cached
            if (receivedTime > 0) attrs["amazonCacheAge"] = (TimeProvider.millis - receivedTime)
        } ?: run {
            attrs["amazonCapture"] = if (sod) BIDDING_DISABLED.ordinal else BID_OPTED_OUT.ordinal
        }

        return attrs
    }

    /**
     * An Amazon bid counts as present when targetingParameters has "amzn_p". A Prebid bid counts
     * as present when any bidParameters key starts with "hb_".
     */
    private fun hasAmznBid() = targetingParameters.containsKey("amzn_p")

    private fun hasPrebidBid() =
        bidParameters.toMap().filterKeys { it.startsWith("hb_") }.isNotEmpty()

    /**
     * The first matching check wins: timeout, then disabled, then error, then attached, then
     * missing. A log with both timeout and error set yields BID_TIMEOUT. BID_MISSING means the log
     * saw a bid but the request has none.
     */
    private fun getBidCaptureCode(
        bidLogInfo: BidLogInfo, hasBidInAdReq: Boolean
    ): BidCaptureCodes {
        val bidCaptureValue = if (bidLogInfo.timeout) {
            BID_TIMEOUT
        } else if (bidLogInfo.disabled) {
            BIDDING_DISABLED
        } else if (bidLogInfo.error != null) {
            BID_ERROR
        } else if (hasBidInAdReq) {
            BID_ATTACHED
        } else if (!hasBidInAdReq && bidLogInfo.hasBid) {
            BID_MISSING
        } else {
            NO_BID
        }
        return bidCaptureValue
    }

    /**
     * Builds the request for this ad from the current targeting; returns null and records
     * [buildErrorMsg] on failure.
     */
    suspend fun build(): HeliosAdRequest? {
        // Any exception from creating or building the request is caught; its message goes to
        // buildErrorMsg and the result is null.
        return try {
            mutex.withLock {
                // A new builder each time keeps targeting from an earlier build from carrying
                // over.
                builder = createHeliosAdRequestBuilder()
                addTargetingParameters(targetingParameters)
                addCustomTargetingParameters(customTargetingParams)
                addOptableGamKeywords(optableGamKeywords)

                builder?.build()
            }
        } catch (e: Exception) {
            buildErrorMsg = e.message
            null
        }
    }

    /**
     * targeting param that should be added to requests and logs.
     * does not include ppid
     * does not include rdp
     */
    val allTargetingParams: Map<String, String>
        get() {
            // Later sources overwrite earlier ones on the same key: targeting (minus PPID and
            // RDP), then custom params with mr/ptr, then Optable keywords. A keyword list
            // ["a","b"] becomes "a,b".
            val result = mutableMapOf<String, String>()
            targetingParameters.forEach { (k, v) ->
                if (k != PPID.key && k != RDP.key) {
                    result[k] = v
                }
            }
            result.putAll(customTargetingParams)

            //optable gam keywords
            for ((key, value) in optableGamKeywords ) {
                result[key] = value.joinToString(",") }

            return result
        }

    fun getCommonAdTraceAttributes(includeKVs: Boolean = true): Map<String, Any> {
        val commonAttrs = mutableMapOf<String, Any>()
        commonAttrs["slotName"] = slotName
        analyticsPageId?.takeIf { it.isNotEmpty() }?.let { commonAttrs["pageId"] = it }
        commonAttrs["adUnit"] = adUnitId ?: "Missing"
        commonAttrs["fetchType"] = fetchType.key
        commonAttrs["renderType"] = "native"
        // Prefers a numeric "mr" custom parameter and falls back to mrValue when it is absent or
        // not an integer, e.g. "abc". refresh is true only when the result is 1.
        val mrr = try {
            customTargetingParameters["mr"]?.toInt() ?: mrValue
        } catch (e: NumberFormatException) {
            mrValue
        }
        commonAttrs["refresh"] = mrr == 1
        commonAttrs["mr"] = mrr
        commonAttrs["adModelId"] = id
        commonAttrs["isNativeAd"] = nativeAd != null
        nativeAd?.headline?.let { commonAttrs["adTitle"] = it }
        nativeAd?.advertiser?.let { commonAttrs["advertiser"] = it }
        if (includeKVs) {
            commonAttrs["adRequestKVs"] = AdRequestKvs.attribute(kVsForAdTrace)
        }
        // Produces a JSON-style string array, e.g. ["300x250","320x50"].
        adSizes?.let { sizes ->
            commonAttrs["adSizes"] = "[${sizes.joinToString(",") { "\"${it.getWidth()}x${it.getHeight()}\"" }}]"
        }
        // Each call also recomputes the Prebid expiry, as a side effect on prebidLogInfo.
        return commonAttrs + getBidLogInfoTraceAttributes()
    }

    /**
     * Custom targeting params, including the mr and ptr values.
     */
    val customTargetingParams: Map<String, String>
        get() {
            val result = mutableMapOf<String, String>()
            result.putAll(customTargetingParameters)
            // These overwrite any "mr" or "ptr" already in customTargetingParameters.
            result["mr"] = mrValue.toString()
            result["ptr"] = ptrValue.toString()
            return result
        }

    /**
     * Kvs that are added to ad traces, including the sent ppid.
     */
    val kVsForAdTrace: List<String>
        get() = AdRequestKvs.of(
            allTargetingParams + sentPpid(),
            kvsKeysPerfMonitoringList, kvsValuesPerfMonitoringList
        )

    /**
     * Values from the final [HeliosAdRequest] that would be made to GAM.
     */
    val kVsFromBuilder: Map<String, String>
        get() {
            // Builds again from the current builder without the mutex. The result is empty if
            // build() has never set a builder, and keys with null values are skipped.
            val result = mutableMapOf<String, String>()
            val request = builder?.build()
            request?.customTargetingKeys?.forEach { key ->
                request.getCustomTargeting(key)?.let {
                    result.put(key, it)
                }
            }
            return result
        }

    private fun sentPpid(): Map<String, String> {
        val ppid =
            targetingParameters[PPID.key].sendablePpid()?.takeIf { targetingParameters[SOD.key] == "yes" }
                ?.let {
                    mapOf(PPID.key to it)
                }
        return ppid ?: mapOf()
    }


    /**
     * False when no metrics event has been recorded.
     */
    fun hasCreativeFatalError(): Boolean {
        return adMetricsAppEvent?.isFatalError ?: false
    }


    /**
     * Integer division truncates the elapsed time: 29999 ms gives 29 < 30, which is true, and
     * 30000 ms gives 30, which is false at the default cap.
     */
    fun isWithinTimeWindow(): Boolean {
        return ((Date().time - lastAdRequestTime) / 1000) < frequencyCapInSeconds
    }

    /**
     * Clears state from previous ad requests so this ad model can be used again.
     */
    fun resetAdModel() {
        // Leaves id, sizes, mrValue, builder, adView, nativeAd, lastAdRequestTime and the blocking
        // fields unchanged.
        bidParameters.clear()
        customTargetingParameters.clear()
        targetingParameters.clear()
        optableGamKeywords = mapOf()
        prebidLogInfo = null
        amazonLogInfo = null
        adMetricsAppEvent = null
        ptrValue = 0
    }

    override fun toString(): String {
        return "AdModel(slotName='$slotName', adSizes=$adSizes, positionType=$positionType, adUnitId=$adUnitId)"
    }
}
