package com.weather.helios.ssps.prebid

import com.weather.helios.BidLogInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.Monitor
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.prebid.mobile.ResultCode
import org.prebid.mobile.api.data.BidInfo

/**
 * Handles the preloading and consuming of PreBid responses.
 */
open class PreBidResult(
    var prebidConfig: PrebidConfig?,
    var prebidConfigData: PrebidConfigData?,
    var scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    var adUnitId: String?,
    val logger: Logger,
    val perfMonitor: Monitor? = null,
    private val isInBackgroundFlow: Flow<Boolean>,
    private val enableFlow: Flow<Boolean>,
    val contentGenreRules: List<Pair<Regex, String>> = emptyList(),
    val currentPageId: suspend () -> String = { "default" },
) {

    // Wraps the bid so that a null bid can be told apart from a timeout, which withTimeoutOrNull
    // reports as null.
    class BidOutcome(val bid: PreBid?)

    var cache: Deferred<PreBid?>? = null

    private val fetchMutex = Mutex()


    // Returns the result code name for errors, null for success or no bids
    fun checkResultCodeForErrors(bidInfo: BidInfo): String? {
        // SUCCESS and NO_BIDS both return null, so having no bids is not treated as an error.
        return when (bidInfo.resultCode) {
            ResultCode.SUCCESS -> null
            ResultCode.NO_BIDS -> null
            else -> bidInfo.resultCode.name // Generic error for other non-success cases
        }
    }

    /**
     * Calls check if we have the [PreBid] and it is valid.
     * Refreshes the [PreBid] with [fetchPreBid] if needed.
     * Returns the [PreBid] value, or null on timeout.
     *
     * @see [fetchPreBid]
     */
    suspend fun consumePreBid(bidLogInfo: BidLogInfo? = null): PreBid? {
        // Defaults to 2000 ms when no config or timeout is set.
        val timeoutMs = prebidConfig?.config?.timeoutInMs ?: DEFAULT_TIMEOUT_IN_MS

        val outcome = try {
            withTimeoutOrNull(timeoutMs.milliseconds) {
                val slotName = prebidConfigData?.slotName.orEmpty()
                logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] consumePreBid starts" }

                // Take and clear the cached bid under the lock, so only one concurrent caller
                // receives it; any other caller sees null and fetches its own bid.
                val existingCache = fetchMutex.withLock {
                    cache.also { if (it != null) cache = null }
                }

                // if we don't have the cache, or if we have a cache but it has expired, obtain the cache again and cache a new one
                if (existingCache == null) {
                    logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] -> cache not available, just fetch one, also call cache again" }
                    bidLogInfo?.cached = false
                    val freshBid = fetchPreBid()
                    reprimeCacheIfEmpty()
                    return@withTimeoutOrNull BidOutcome(freshBid)
                }

                logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] -> Wait for CACHE" }
                bidLogInfo?.cached = true

                var result: PreBid? = try {
                    existingCache.await()
                } catch (c: CancellationException) {
                    // Put the unconsumed bid back unless a new one has been cached meanwhile
                    withContext(NonCancellable) {
                        fetchMutex.withLock {
                            if (cache == null && !existingCache.isCancelled) {
                                cache = existingCache
                            }
                        }
                    }
                    throw c
                }

                if (result != null) {
                    val ttlSecs = result.exp
                    val now = TimeProvider.millis
                    val cacheTimeMs = now - result.bidReceivedTime
                    val ttl = ttlSecs.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

                    // exp is in seconds and bid age is in milliseconds. For example, exp 300 gives
                    // a ttl of 300000 ms, so a bid received 310000 ms ago is expired and replaced
                    // with a fresh fetch.
                    if (
                        cacheTimeMs > ttl
                    ) {
                        result.monitorExpJob?.cancel()
                        val bidReceivedTime = result.bidReceivedTime
                        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] -> bid expired ttl:$ttlSecs bidReceivedTime: $bidReceivedTime cacheTime: $cacheTimeMs" }
                        result = fetchPreBid()
                        // The returned bid is now a fresh fetch, so it is no longer reported as
                        // cached.
                        bidLogInfo?.cached = false
                        reprimeCacheIfEmpty()
                    }
                }

                bidLogInfo?.run {
                    result?.let { bid ->
                        receivedTime = bid.bidReceivedTime
                        exp = bid.exp
                        error = bid.errors
                    }
                }

                logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] -> cache available, also cache again. $bidLogInfo" }
                // The bid is being handed out, so its expiry monitor job is stopped.
                result?.monitorExpJob?.cancel()
                // Preload the next bid for the following caller. After the expired-bid branch this
                // does nothing, because that branch already refilled the cache.
                reprimeCacheIfEmpty()

                BidOutcome(result)
            }
        } catch (c: CancellationException) {
            // Cancelled while waiting; record it as a timeout
            bidLogInfo?.timeout = true
            throw c
        }

        // A null outcome means the timeout elapsed, not that no bid was returned.
        if (outcome == null) {
            bidLogInfo?.timeout = true
            return null
        }

        return outcome.bid
    }

    /**
     * Fetches the prebid
     * Waits until the app is in foreground and prebid is enabled.
     */
    open suspend fun fetchPreBid(preload : Boolean = false): PreBid? {
        // wait until the app is not in background
        isInBackgroundFlow.first { it == false }
        // wait for enable flow to confirm we should continue
        enableFlow.first { it == true }

        // Both waits run before this check, so with no config the call still suspends until the
        // app is in the foreground and enabled.
        val config = prebidConfig?.config ?: return null

        // Explicitly run on IO context
        return withContext(Dispatchers.IO) {
            this@PreBidResult.fetchPreBidBody(config, preload)
        }
    }



    /**
     * Restores the cache only if no one has already initiated
     * a new fetch. This prevents stomping on a concurrent cache set by another caller.
     */
    private suspend fun reprimeCacheIfEmpty() {
        // Runs even while the caller is being cancelled by the timeout, so the next bid still gets
        // preloaded.
        withContext(NonCancellable) {
            fetchMutex.withLock {
                if (cache == null) {
                    // Called while fetchMutex is held, so the null check and the cache assignment
                    // in preloadPreBid happen together with respect to consumePreBid.
                    preloadPreBid()
                }
            }
        }
    }

    suspend fun logRejectedBids(
        slotName: String,
        invalidBidders: Set<String>
    ) {
        // The sentinel key is shown as "main" in the trace attributes.
        val rejectedBiddersDisplayMap = invalidBidders.map { bidder ->
            if (bidder == MAIN_BIDDER_KEY) "main" else bidder
        }

        val errorMessage = "Bid rejected: cache_id missing from Prebid Response for bidder(s): " +
                rejectedBiddersDisplayMap.joinToString()

        val eventString = PerfTraceConstants.PERF_TRACE_NAME_PREBID_MISSING_CACHE_ID.copy(
            attributes = mapOf(
                "slotName" to slotName,
                "message" to errorMessage,
                "rejectedBidders" to rejectedBiddersDisplayMap.joinToString()
            ),
            name = "$slotName-Prebid"
        )
        // The trace is reset, started, held for PERF_MONITOR_CAPTURE_DELAY_MS (10 ms), then ended;
        // the delay suspends the caller.
        perfMonitor?.reset(eventString)
        perfMonitor?.start(eventString)
        delay(PERF_MONITOR_CAPTURE_DELAY_MS.milliseconds)
        perfMonitor?.end(eventString)

        invalidBidders.forEach { bidder ->
            val logMessage = if (bidder == MAIN_BIDDER_KEY) {
                "[$slotName] Bid rejected: cache_id missing or empty for main bid (no bidder suffix)"
            } else {
                "[$slotName] Bid rejected: cache_id missing or empty for bidder '$bidder'"
            }
            logger.e(TAG, LoggingMetaTags.ads) { logMessage }
        }
    }

    fun updateAdUnitId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    /**
     * Starts the process of getting the [PreBid] in a non-blocking manner.
     *
     * @see [consumePreBid]
     */
    open fun preloadPreBid(idPartnersInitDeferredList: List<Deferred<Boolean>> = emptyList()) {
        // Replaces any existing cache without cancelling it.
        cache = scope.async {
            // Wait for the ID partners to finish initializing. No-op when list is empty.
            if (idPartnersInitDeferredList.isNotEmpty()) {
                // Awaits each partner in list order. An exception from any of them fails this
                // deferred, and that exception is rethrown to whoever awaits it.
                idPartnersInitDeferredList.forEach { it.await() }
            }

            return@async fetchPreBid(preload = true)
        }
    }

    fun filterBiddersWithInvalidCacheIds(
        targetingKeywords: Map<String, String>
    ): FilterResult {
        if (targetingKeywords.isEmpty()) return FilterResult(targetingKeywords, emptySet())

        // Only blank cache ids count; keys with a non-blank value are never rejected.
        val cacheIdKeys = targetingKeywords
            .filterKeys { it.startsWith("hb_cache_id") }
            .filterValues { it.isBlank() }

        // "hb_cache_id" maps to the main bid and "hb_cache_id_APS" maps to "APS". Other keys that
        // share the prefix without an underscore are ignored.
        val rejectedBidders = cacheIdKeys.keys.mapNotNull { key ->
            when {
                key == "hb_cache_id" -> MAIN_BIDDER_KEY
                key.startsWith("hb_cache_id_") ->
                    key.removePrefix("hb_cache_id_")

                else -> null
            }
        }.toSet()

        if (rejectedBidders.isEmpty()) {
            return FilterResult(
                filteredKeywords = targetingKeywords,
                invalidBidders = emptySet()
            )
        }

        // A rejected main bid invalidates the whole response, so every keyword is dropped.
        if (rejectedBidders.contains(MAIN_BIDDER_KEY)) {
            return FilterResult(
                filteredKeywords = emptyMap(),
                invalidBidders = rejectedBidders
            )
        }

        // For specific bidders, remove all keys with that bidder's suffix.
        // For example, if "APS" is rejected, remove "hb_cache_id_APS", "hb_pb_APS", etc.
        val keysToRemove = rejectedBidders.flatMap { bidder ->
            targetingKeywords.keys.filter { key ->
                key.endsWith("_$bidder")
            }
        }.toSet()

        val filteredMap = targetingKeywords
            .filterKeys { key -> key !in keysToRemove }

        return FilterResult(
            filteredKeywords = filteredMap,
            invalidBidders = rejectedBidders
        )
    }

    companion object {
        const val DEFAULT_BID_EXPIRATION_SECS = 600
        const val DEFAULT_TIMEOUT_IN_MS = 2000L
        const val TAG = "PrebidHelper"
        private const val PERF_MONITOR_CAPTURE_DELAY_MS = 10L
        /**
         * Sentinel for the cache id key that has no bidder suffix.
         */
        internal const val MAIN_BIDDER_KEY = "__main__"

        val HOURLY_STICKY_REGEX = Regex("weather\\.hourlysmrect")
        val CONSOLIDATE_SLOT_REGEX = Regex("weather\\.(daily|hourly)\\d+")

        /**
         * Builds the `app.content` ORTB config from the slot name and [rules].
         */
        fun buildContentOrtbConfig(slotName: String, rules: List<Pair<Regex, String>>): String {
            val content = JSONObject()
                .put("genre", PrebidManager.resolveContentGenre(slotName, rules))
                .put("livestream", PrebidManager.contentLivestreamFlag(slotName))
            // Only the video slot gets a url in its content object.
            if (slotName == "weather.video") {
                content.put("url", "media.example/video")
            }
            return JSONObject().put("app", JSONObject().put("content", content)).toString()
        }
    }

}
