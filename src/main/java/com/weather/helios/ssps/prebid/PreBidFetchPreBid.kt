/*
 * Runs one Prebid demand fetch for a slot as a suspending extension on PreBidResult, drawing on
 * its config data, logger, perf monitor and current page id. Missing config pieces end it early
 * with null. Otherwise the ad unit is configured first (GPID, refresh, content ORTB) and only then
 * is the callback-based fetch bridged into a coroutine, so callers just await a PreBid.
 */
package com.weather.helios.ssps.prebid

import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.prebid.mobile.api.data.BidInfo

/**
 * Prepares the Prebid ad unit for the current slot and fetches its demand. Calls
 * [PrebidAdUnit.setGpid] with a GPID derived from [adUnitId] and the slot name, applies the
 * auto-refresh interval, builds the `app.content` ORTB JSON via [buildContentOrtbConfig] and
 * applies it through [PrebidAdUnit.setGlobalOrtbConfig], then suspends until the demand
 * callback resumes:
 *
 * ```
 * continuation.invokeOnCancellation { cutOffPrebidBiddingIfNeeded(null, prebidAdUnits, slotName) }
 * adUnit.fetchDemand(callback)
 * ```
 *
 * The bid-request-to-response trace is reset and started before the fetch and ended after it.
 * When bid rejection is enabled and the [PreBid] carries invalid bidders, they are logged via
 * [logRejectedBids].
 *
 * @param feature The current [PrebidFeature]; supplies the auto-refresh interval.
 * @param preload True when this fetch is for a Prebid preload.
 * @return The [PreBid]; `null` if the config data, its ad units or the Prebid ad unit is absent.
 */
internal suspend fun PreBidResult.fetchPreBidBody(feature: PrebidFeature, preload: Boolean): PreBid? {
    val data = prebidConfigData ?: return null
    val prebidAdUnits = data.prebidAdUnits ?: return null
    val prebidAdUnit = prebidAdUnits.getPrebidAdUnit(logger) ?: return null

    val slotName = prebidConfigData?.slotName ?: ""
    val adUnitId = adUnitId
    var gpid: String
    // GPID choice by slot pattern: consolidated slots drop "daily" or "hourly" from the ad unit
    // id, hourly sticky slots swap "hourly" for "smrect", and all others join id and slot with a
    // slash.
    if (PreBidResult.Companion.CONSOLIDATE_SLOT_REGEX.matches(slotName)) {
        // A slot such as "weather.daily..." strips "daily"; any other consolidated slot strips
        // "hourly". String.replace removes every occurrence in the id, not just the first.
        val removeSlot = if (slotName.startsWith("weather.daily")) "daily" else "hourly"
        gpid = adUnitId?.replace(removeSlot, "") ?: "$adUnitId/$slotName"
    } else if (PreBidResult.Companion.HOURLY_STICKY_REGEX.matches(slotName)) {
        gpid = adUnitId?.replace("hourly", "smrect") ?: "$adUnitId/$slotName"
    } else {
        gpid = "$adUnitId/$slotName"
    }
    prebidAdUnit.setGpid(gpid)

    val autoRefreshSeconds = feature.autoRefreshInSeconds?.toInt()
    // Zero, negative or absent values skip the call and leave the ad unit's own refresh setting as
    // is.
    if (autoRefreshSeconds != null && autoRefreshSeconds > 0) {
        prebidAdUnit.setAutoRefreshInterval(autoRefreshSeconds)
    }

    val contentOrtbConfig = PreBidResult.buildContentOrtbConfig(slotName, contentGenreRules)
    prebidAdUnit.setGlobalOrtbConfig(contentOrtbConfig)
    logger.d("PrebidHelper", LoggingMetaTags.ads) { "[$slotName] app.content: $contentOrtbConfig" }
    val tags = buildMap<String, String> {
        put("slotName", slotName)
        put("preloadBid", preload.toString())
        put("bidder", "Prebid")
        put("prebidHostUrl", prebidConfig?.config?.serverHost ?: "")
        // default render type
        put("renderType", "native")
        currentPageId()?.let {
            put("pageId", it)
        }
    }

    val perfTrace = PerfTraceConstants.PERF_TRACE_NAME_BID_REQUEST_TO_RESPONSE.copy(
        id = slotName + "-Prebid",
        attributes = tags
    )

    perfMonitor?.reset(perfTrace)
    perfMonitor?.start(perfTrace)

    // Read once before the fetch; the callback and the logging check below both use this captured
    // value.
    var isBidReject = prebidConfig?.config?.prebidBidReject == true

    val preBid = suspendCancellableCoroutine<PreBid> { continuation ->
        logger.d("PrebidHelper", LoggingMetaTags.ads) { "call fetchDemand now for ${prebidAdUnits.adConfigId}" }
        // Registered before fetchDemand so that cancelling the waiting coroutine at any point in
        // the fetch runs the bidding cut-off for this slot.
        continuation.invokeOnCancellation {
            cutOffPrebidBiddingIfNeeded(null, prebidAdUnits, slotName)
        }
        prebidAdUnit.fetchDemand { bid: BidInfo ->
            logger.d("PrebidHelper", LoggingMetaTags.ads) { "fetchDemand for ${prebidAdUnits.adConfigId} returned ${bid.resultCode}" }
            // With rejection off, invalid bidders are dropped here, so the PreBid always carries
            // an empty set.
            continuation.resume(
                PreBid(
                    map = bid.targetingKeywords.orEmpty(),
                    exp = bid.exp ?: PreBidResult.DEFAULT_BID_EXPIRATION_SECS,
                    errors = checkResultCodeForErrors(bid),
                    invalidBidders = if (isBidReject) bid.invalidBidders.orEmpty() else emptySet(),
                )
            )
        }
    }
    // If the coroutine is cancelled, suspendCancellableCoroutine throws before this line, so the
    // trace is ended only for fetches that returned.
    perfMonitor?.end(perfTrace)
    if (isBidReject) {
        if (preBid.invalidBidders.isNotEmpty()) {
            logRejectedBids(slotName, preBid.invalidBidders)
        }
    }
    return preBid
}

/**
 * Logs that a slot's bidding was cut off before a bid came back (the waiting fetch was
 * cancelled, e.g. by the consume timeout). Nothing to do once a bid is in hand.
 */
internal fun PreBidResult.cutOffPrebidBiddingIfNeeded(preBid: PreBid?, prebidAdUnit: PrebidAdUnit, slotName: String) {
    if (preBid != null) return
    logger.d(PreBidResult.TAG, LoggingMetaTags.ads) { "[$slotName] Prebid bidding cut off for ${prebidAdUnit.adConfigId}" }
}
