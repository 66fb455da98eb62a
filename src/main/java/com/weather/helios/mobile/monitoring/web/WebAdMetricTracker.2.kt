/*
 * Turns the events of one web ad slot into ad traces on a recorder. Calls come in through
 * onRequest, onEvent, onClick and onContentProcessTerminated, and each runs under one mutex.
 * Per-cycle flags and a details map collect auction, render and timing data, which is attached to
 * trace ends along with base slot attributes and bidder capture codes. Load, impression and
 * no-fill ends wait in waitingForMetric until an ad metric event of the matching type arrives or a
 * timeout job fires. Bid ends recorded before the first adRequestStarted are held, then released
 * with an earlyBids value; a new request cycle first flushes the waiting ends and then resets the
 * per-cycle state.
 */
package com.weather.helios.mobile.monitoring.web

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.helios.mobile.monitoring.common.AdRequestKvs
import com.weather.helios.mobile.monitoring.common.AdTrace
import com.weather.helios.mobile.monitoring.common.AdTraceRecorder
import com.weather.helios.mobile.monitoring.common.META_TAGS
import com.weather.helios.mobile.monitoring.common.adMetricAttributes
import com.weather.helios.mobile.monitoring.common.string
import com.weather.helios.mobile.monitoring.common.withoutEmptyValues
import com.weather.helios.mobile.webview.WebAdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject

/**
 * Records the ad traces of one web (GPT) ad slot from the events its web view bridges over.
 * Load and impression traces wait up to [metricWaitMillis] for the matching ad metric event,
 * whose attributes they carry when it arrives.
 */
class WebAdMetricTracker(
    recorder: AdTraceRecorder,
    internal val slotName: String,
    private val adUnit: String,
    private val adSizes: List<List<Int>>,
    private val saleOfDataConsent: Boolean,
    private val scope: CoroutineScope,
    internal val metricWaitMillis: Long = METRIC_WAIT_MILLIS,
    private val amazonEnabled: Boolean = saleOfDataConsent,
    private val prebidEnabled: Boolean = saleOfDataConsent,
    internal val logger: Logger = Logger.Null,
    private val webPreloaded: Boolean = false,
) {
    /**
     * Pairs an AdTrace with the id the recorder tracks it under, so a restart and a later end of
     * the same Trace address the same trace; time-to-first traces are built on the spot with the
     * default id.
     */
    class Trace(val trace: AdTrace, val id: String = "")

    /**
     * Traces that end together once a metric of metricType is captured; endedAtMillis holds the
     * triggering event's timestamp, so the end time is the event's time, not the metric's arrival
     * time.
     */
    class WaitingEnd(
        val traces: List<Trace>,
        val metricType: String,
        val endedAtMillis: Long?,
        val extra: Map<String, Any?>,
    ) {
        /**
         * Delayed job launched by endWithMetric; send cancels it so a wait answered by a metric is
         * not ended a second time by the timeout.
         */
        var timeout: Job? = null
    }

    /**
     * A bid trace end recorded before the first adRequestStarted; it is held until then, or until
     * its trace is restarted.
     */
    class HeldEnd(
        val trace: Trace,
        val attributes: Map<String, Any?>,
        val endedAtMillis: Long?,
    )

    /**
     * Wrapped once, so every recorder call in this class goes through the withoutEmptyValues
     * wrapper.
     */
    private val recorder: AdTraceRecorder = recorder.withoutEmptyValues()

    /**
     * Built once per tracker so restart and end calls match by id; for slot "top", the Prebid bid
     * step id is "top-Prebid" and the Prebid bid error id is "top-prebid".
     */
    private val adRequest = Trace(AdTrace.AD_REQUEST, slotName)
    private val adRequestError = Trace(AdTrace.AD_REQUEST_ERROR, slotName)
    private val adLoad = Trace(AdTrace.AD_LOAD, slotName)
    private val adImpression = Trace(AdTrace.AD_IMPRESSION, slotName)
    private val adViewableImpression = Trace(AdTrace.AD_VIEWABLE_IMPRESSION, slotName)
    private val adLoadError = Trace(AdTrace.AD_LOAD_ERROR, slotName)
    private val adClicked = Trace(AdTrace.AD_CLICKED, slotName)
    private val contentProcessTerminated = Trace(AdTrace.WEB_CONTENT_PROCESS_TERMINATED, slotName)
    private val bidRequestToResponse = Trace(AdTrace.BID_REQUEST_TO_RESPONSE, "$slotName-Prebid")
    private val adRequestToBidResponse = Trace(AdTrace.AD_REQUEST_TO_BID_RESPONSE, "$slotName-Prebid")
    private val amazonBidRequestToResponse = Trace(AdTrace.BID_REQUEST_TO_RESPONSE, "$slotName-Amazon")
    private val amazonAdRequestToBidResponse = Trace(AdTrace.AD_REQUEST_TO_BID_RESPONSE, "$slotName-Amazon")
    private val prebidBidError = Trace(AdTrace.BID_RESPONSE_ERROR, "$slotName-prebid")
    private val amazonBidError = Trace(AdTrace.BID_RESPONSE_ERROR, "$slotName-amzn")
    private val bidRequestToAdRequest = Trace(AdTrace.BID_REQUEST_TO_AD_REQUEST, slotName)

    /**
     * Set by gamSlotRequested and cleared by startRequest; feeds the capture codes and
     * lateForRequest, and makes a repeated adRequestStarted count as a refresh.
     */
    private var adRequested = false
    /**
     * Becomes true at the first startRequest and is never cleared; together with biddingStarted it
     * shows that an auction ran before any request.
     */
    private var requestStarted = false
    /**
     * These two flags mark an error trace as restarted and not yet ended; onLoadError reads and
     * clears them to decide whether the trace must be restarted before it is ended.
     */
    private var adRequestErrorRunning = false
    private var adLoadErrorRunning = false

    // Set once the first bid request of the current request cycle started.
    private var biddingStarted = false
    /**
     * Formatted once per request by AdRequestKvs.attribute; a null list clears the previous value.
     */
    private var adRequestKvs: String? = null
    private var pageId: String? = null
    private var metric: JsonObject? = null // latest captured metric event
    /**
     * Collects attributes for the current cycle from several events; startRequest replaces it,
     * keeping only auction keys from an early auction.
     */
    private var details: Map<String, Any?> = emptyMap()
    /**
     * Read and changed only while the mutex is held, including from the timeout coroutines.
     */
    internal val waitingForMetric = mutableListOf<WaitingEnd>()
    /**
     * Kotlin's Mutex is not reentrant, so the private helpers, which run inside a locked block,
     * must never lock it again; only the timeout coroutine relocks.
     */
    internal val mutex = Mutex()

    // Set by the first adRequestStarted; bid ends recorded before it are held in [heldBidEnds].
    private var adRequestStartedOnce = false
    /**
     * Filled by endBid until adRequestStartedOnce is true; emptied by releaseHeldBidEnds, which is
     * called from restart and from adRequestStarted.
     */
    private val heldBidEnds = mutableListOf<HeldEnd>()

    /**
     * Per-bidder auction state, replaced on auction start and updated by copy; it supplies the
     * capture codes and the failedToStart check.
     */
    private var amazon = AuctionState()
    private var prebid = AuctionState()

    // Latest in-view percentage of the slot reported by GPT (0-100).
    private var inViewPercentage = 0.0

    /**
     * The load end needs loadPending, rendered and loaded together, and the impression end needs
     * impressionPending, rendered and a positive in-view share; the events can arrive in any
     * order, and clearing the pending flag ends each trace at most once per request.
     */
    private var impressionPending = false
    private var viewablePending = false
    private var loaded = false
    private var rendered = false
    private var loadPending = false

    /**
     * The page id and KVs are set before startRequest, so they are already in place when its
     * flushed waiting ends build their attributes.
     */
    suspend fun onRequest(isRefresh: Boolean, pageId: String? = null, adRequestKvs: List<String>? = null) {
        mutex.withLock {
            this.pageId = pageId
            this.adRequestKvs = adRequestKvs?.let { AdRequestKvs.attribute(it) }
            startRequest(isRefresh)
        }
    }

    /**
     * Starts a new request cycle: traces still waiting for a metric are sent first, then the
     * per-request state is reset. An auction that started before the first request keeps its
     * details and bidder states.
     */
    private suspend fun startRequest(isRefresh: Boolean) {
        // Iterates over a copy because send removes entries from waitingForMetric; these ends
        // still see the previous cycle's metric, because metric is cleared only afterwards.
        waitingForMetric.toList().forEach { send(it) }
        // Read before requestStarted is set, so it can be true only in the first cycle, and only
        // when bidding began before it.
        val biddingBeforeFirstRequest = biddingStarted && !requestStarted

        requestStarted = true
        metric = null
        // For a refresh after an early Prebid auction, details become refresh=true, mr=1 plus the
        // kept auctionId, bidsReceived and noBids.
        details =
            mapOf("refresh" to isRefresh, "mr" to if (isRefresh) 1 else 0) +
                if (biddingBeforeFirstRequest) details.filterKeys { it in AUCTION_DETAILS } else emptyMap()
        loadPending = false
        impressionPending = false
        viewablePending = false
        adRequested = false

        // An auction that started before the first request belongs to that request, so its flag
        // and bidder states are kept rather than reset.
        if (biddingBeforeFirstRequest) return
        biddingStarted = false
        amazon = AuctionState()
        prebid = AuctionState()
    }

    /**
     * Runs once per cycle, whichever bid event comes first; the first bid request trace gets
     * earlyBids "early" only while no adRequestStarted has been seen.
     */
    private suspend fun onBiddingStarted() {
        if (biddingStarted) return
        biddingStarted = true

        restart(bidRequestToAdRequest)
        end(
            Trace(AdTrace.TIME_TO_FIRST_BID_REQUEST),
            extra = mapOfNotNull(EARLY_BIDS to EARLY_AUCTION.takeIf { !adRequestStartedOnce }),
        )
    }

    suspend fun onEvent(event: WebAdEvent) {
        mutex.withLock { handle(event) }
    }

    /**
     * Metric attributes are added only if the latest metric is a slotOnload; the click is recorded
     * as a restart immediately followed by an end with the same attributes.
     */
    suspend fun onClick(url: String?) {
        mutex.withLock {
            val metric = metric?.takeIf { it.string("type") == METRIC_RENDERED }?.adMetricAttributes().orEmpty()
            val clicked = mapOfNotNull("clickHost" to url?.let(::hostOf))
            val attributes =
                baseAttributes(adClicked.trace) + details + captureAttributes() + metric + getViewability() + clicked
            recorder.restart(adClicked.trace, adClicked.id, attributes)
            recorder.end(adClicked.trace, adClicked.id, attributes)
        }
    }

    /**
     * Recorded like a click, as a restart and an immediate end carrying the crash flag.
     */
    suspend fun onContentProcessTerminated(didCrash: Boolean?) {
        mutex.withLock {
            val attributes =
                baseAttributes(contentProcessTerminated.trace) + details + captureAttributes() +
                    mapOfNotNull(DID_CRASH to didCrash)
            recorder.restart(contentProcessTerminated.trace, contentProcessTerminated.id, attributes)
            recorder.end(contentProcessTerminated.trace, contentProcessTerminated.id, attributes)
        }
    }

    // Ends the waiting traces, with the captured metric's attributes if it is of the awaited type.
    internal suspend fun send(waiting: WaitingEnd) {
        // Removing the entry first makes a later timeout find it missing and do nothing.
        waitingForMetric.remove(waiting)
        waiting.timeout?.cancel()
        // Once adLoadError is ended here, a later adLoadError metric sees it closed and restarts
        // it before ending it.
        if (adLoadError in waiting.traces) adLoadErrorRunning = false

        // With no captured metric, or one of another type (as after a timeout), the traces end
        // without metric attributes.
        val metric = metric?.takeIf { it.string("type") == waiting.metricType }?.adMetricAttributes().orEmpty()
        // Maps are joined with plus, where later keys win, so waiting.extra overrides the metric;
        // for adEmpty, NO_FILL's errorCode "3" replaces any errorCode from the metric.
        waiting.traces.forEach {
            recorder.end(
                it.trace,
                it.id,
                baseAttributes(it.trace) + details + captureAttributes() + metric + waiting.extra,
                waiting.endedAtMillis,
            )
        }
    }

    /**
     * For adSizes [[300,250],[320,50]], adSizes becomes the string ["300x250","320x50"]; bid
     * traces get a null adRequestKVs.
     */
    private fun baseAttributes(trace: AdTrace): Map<String, Any?> =
        mapOf(
            "slotName" to slotName,
            "adUnit" to adUnit,
            "fetchType" to "onDemand",
            "renderType" to RENDER_TYPE_WEB,
            "pageId" to pageId,
            "adRequestKVs" to if (trace in BID_TRACES) null else adRequestKvs,
            "adSizes" to adSizes.joinToString(",", "[", "]") { "\"${it.joinToString("x")}\"" },
            WEB_PRELOADED to webPreloaded,
        )

    /**
     * Computed at each end from the current bidder states and adRequested, so a code reflects the
     * state at the moment the trace ends.
     */
    private fun captureAttributes(): Map<String, Any?> =
        mapOf(
            "amazonCapture" to amazon.capture(saleOfDataConsent, amazonEnabled, adRequested)?.code,
            "prebidCapture" to prebid.capture(saleOfDataConsent, prebidEnabled, adRequested)?.code,
        )

    /**
     * Attribute order is base, then details, then capture, then extra, and later maps override
     * earlier keys.
     */
    private suspend fun end(vararg traces: Trace, extra: Map<String, Any?> = emptyMap()) {
        for (trace in traces) {
            recorder.end(trace.trace, trace.id, baseAttributes(trace.trace) + details + captureAttributes() + extra)
        }
    }

    /**
     * Held ends of the traces being restarted are released first, tagged "stale"; for example, a
     * second Amazon auction before any ad request releases the first auction's held end before the
     * restart.
     */
    private suspend fun restart(vararg traces: Trace, extra: Map<String, Any?> = emptyMap()) {
        releaseHeldBidEnds(EARLY_BIDS_STALE) { it.trace in traces }
        for (trace in traces) {
            recorder.restart(trace.trace, trace.id, baseAttributes(trace.trace) + extra)
        }
    }

    // Bid ends are held until the first ad request started, so they can be tagged with earlyBids.
    private suspend fun endBid(trace: Trace, event: WebAdEvent, extra: Map<String, Any?> = emptyMap()) {
        // Attributes are built now, so a held end keeps the bidder state and details as they were
        // when the bid finished.
        val attributes = baseAttributes(trace.trace) + details + captureAttributes() + extra
        if (adRequestStartedOnce) {
            recorder.end(trace.trace, trace.id, attributes)
            return
        }
        // The event's timestamp is kept as the end time; a zero or negative timestamp becomes
        // null.
        heldBidEnds.add(HeldEnd(trace, attributes, event.timestamp.takeIf { it > 0 }))
    }

    /**
     * Adds message, bidder, errorBidder and the timeout flag to a bid error end, which is held
     * like any bid end.
     */
    private suspend fun endBidError(
        trace: Trace,
        event: WebAdEvent,
        bidder: String,
        message: String?,
        errorBidder: String? = null,
        timedOut: Boolean = false,
    ) {
        endBid(
            trace,
            event,
            mapOfNotNull("message" to message, "bidder" to bidder, "errorBidder" to errorBidder, BID_TIMED_OUT to timedOut),
        )
    }

    /**
     * Held ends are released in the order they were added; the earlyBids value comes from
     * adRequestStarted, or is "stale" when called from restart.
     */
    private suspend fun releaseHeldBidEnds(earlyBids: String?, which: (HeldEnd) -> Boolean = { true }) {
        val released = heldBidEnds.filter(which)
        heldBidEnds -= released.toSet()
        for (held in released) {
            recorder.end(
                held.trace.trace,
                held.trace.id,
                held.attributes + mapOfNotNull(EARLY_BIDS to earlyBids),
                held.endedAtMillis,
            )
        }
    }

    /**
     * If the captured metric already has the awaited type, the traces end at once; otherwise they
     * wait, with a timeout of metricWaitMillis, which is 5000 ms by default.
     */
    private suspend fun endWithMetric(
        metricType: String,
        event: WebAdEvent,
        vararg traces: Trace,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        val waiting = WaitingEnd(traces.toList(), metricType, event.timestamp.takeIf { it > 0 }, extra)
        if (metric?.string("type") == metricType) {
            send(waiting)
            return
        }
        waitingForMetric.add(waiting)
        waiting.timeout =
            scope.launch {
                delay(metricWaitMillis)
                mutex.withLock {
                    // The membership check covers a metric that already sent this wait, and a
                    // cancel that came too late to stop the job.
                    if (waiting in waitingForMetric) {
                        logger.debug("helios", META_TAGS) { "[$slotName] no $metricType metric within ${metricWaitMillis}ms" }
                        send(waiting)
                    }
                }
            }
    }

    private fun getViewability() = mapOf("inViewPercentage" to inViewPercentage.toInt())

    /** The bidder's ad-request-to-bid-response trace and its label, or null for any other bidder. */
    private fun bidStep(event: WebAdEvent): Pair<Trace, String>? {
        val step =
            when (event.string("bidder")) {
                "Prebid" -> adRequestToBidResponse to "Prebid"
                "Amazon" -> amazonAdRequestToBidResponse to "Amazon"
                else -> return null
            }
        return step
    }

    /**
     * Dispatches by event type; event types without a branch are ignored.
     */
    private suspend fun handle(event: WebAdEvent) {
        when (event.type) {
            "gamSlotRequested" -> {
                // A new slot request starts load tracking from scratch, so rendered and loaded
                // from an earlier response cannot end the new load trace.
                adRequested = true
                adRequestErrorRunning = false
                loadPending = true
                rendered = false
                loaded = false
                // The ad request trace ends here, along with the bid-to-ad-request and
                // first-ad-request timings.
                end(adRequest, bidRequestToAdRequest, Trace(AdTrace.TIME_TO_FIRST_AD_REQUEST))
                // adLoad and adLoadError both stay open until a render, an empty slot or a load
                // error ends one of them.
                restart(adLoad, adLoadError)
                adLoadErrorRunning = true
                // An enabled bidder whose auction never started gets its bid error trace closed here.
                listOf(
                    Triple(prebid.failedToStart(saleOfDataConsent, prebidEnabled), prebidBidError, "Prebid"),
                    Triple(amazon.failedToStart(saleOfDataConsent, amazonEnabled), amazonBidError, "Amazon"),
                ).forEach { (failedToStart, error, bidder) ->
                    if (failedToStart) {
                        logger.warn("helios", META_TAGS) { "[$slotName] $bidder was enabled but did not start by the ad request (script not loaded?)" }
                        // The error trace is restarted just before it is ended, because no auction
                        // start ever opened it.
                        restart(error, extra = mapOf("bidder" to bidder))
                        endBidError(error, event, bidder, "$bidder did not start by the ad request")
                    }
                }
            }

            "amazonAuctionStarted" -> {
                // A fresh state drops whatever the previous Amazon auction recorded.
                amazon = AuctionState(started = true)
                restart(amazonBidRequestToResponse, amazonBidError, extra = mapOf("bidder" to "Amazon"))
                onBiddingStarted()
            }

            "amazonAuctionCompleted" -> {
                val error = event.string("error")
                // The error end is built before the state copy below, so its capture code reflects
                // the state before this completion.
                if (error != null) endBidError(amazonBidError, event, "Amazon", error)
                // lateForRequest is true when the auction finished after the slot request of this
                // cycle.
                amazon = amazon.copy(
                    completed = true,
                    hasBid = event.boolean("hasBid") == true,
                    timedOut = event.boolean("timedOut") == true,
                    error = error != null,
                    lateForRequest = adRequested,
                )
                endBid(amazonBidRequestToResponse, event)
            }

            "prebidAuctionStarted" -> {
                // The auction id goes into details so later traces in this cycle carry it.
                details += mapOfNotNull("auctionId" to event.string("auctionId"))
                prebid = AuctionState(started = true)
                restart(bidRequestToResponse, prebidBidError, extra = mapOf("bidder" to "Prebid"))
                onBiddingStarted()
            }

            "prebidAuctionCompleted" -> {
                details += mapOfNotNull("auctionId" to event.string("auctionId"), "bidsReceived" to event.number("bidsReceived"), "noBids" to event.number("noBids"))
                // hasBid is true for bidsReceived 2.0; a missing count becomes 0.0, which gives
                // false.
                prebid = prebid.copy(completed = true, hasBid = (event.number("bidsReceived") ?: 0.0) > 0.0, lateForRequest = adRequested)
                endBid(bidRequestToResponse, event)
            }

            "prebidBidWon" -> {
                // The winning bid's bidder, price and currency are added to details for the later
                // load and impression ends.
                details += mapOfNotNull(
                    "winningBidder" to "Prebid",
                    "winningBidBidder" to event.string("bidder"), "bidPrice" to event.number("cpm"), "currency" to event.string("currency"),
                )
            }

            "prebidBidTimeout" -> {
                // Only the Prebid state is marked as timed out; no trace is ended here.
                prebid = prebid.copy(timedOut = true)
            }

            "errorPrebid" -> {
                // The state is marked before the end is built, so this error end already sees the
                // error in its capture code.
                prebid = prebid.copy(error = true)
                val error = event.string("error")
                val bidder = event.string("bidder")
                endBidError(prebidBidError, event, "Prebid", error, bidder)
            }

            "adMetricEvent" -> onMetric(event)

            "adRendered" -> {
                // Creative details from the render go into details, so the load, impression and
                // click ends carry them.
                details += mapOfNotNull(
                    "adSize" to event.string("size"), "creativeId" to event.string("creativeId"),
                    "lineItem" to event.string("lineItemId"), "advertiserId" to event.string("advertiserId"), "campaignId" to event.string("campaignId"),
                    "clickthroughUrl" to event.string("clickthroughUrl"),
                )
                rendered = true
                endLoadIfLoaded(event)
                endImpressionIfViewed(event)
            }

            "bidRequestStarted" -> {
                // Bid step events from any bidder other than Prebid or Amazon are ignored.
                val (trace, bidder) = bidStep(event) ?: return
                restart(trace, extra = mapOf("bidder" to bidder))
                onBiddingStarted()
            }

            "bidRequestCompleted" -> {
                val (trace, bidder) = bidStep(event) ?: return
                // The bid step is ended first, and a timeout then also ends that bidder's bid
                // error trace.
                endBid(trace, event, mapOfNotNull("bidTimedOut" to event.boolean("timedOut"), "bidError" to event.string("error")))
                if (event.boolean("timedOut") == true) {
                    val errorTrace = if (bidder == "Prebid") prebidBidError else amazonBidError
                    logger.warn("helios", META_TAGS) { "[$slotName] $bidder bid step timed out" }
                    endBidError(
                        errorTrace,
                        event,
                        bidder,
                        "Timed out while waiting for $bidder bid",
                        timedOut = true,
                    )
                } else if (event.string("error") == null && !(if (bidder == "Prebid") prebid else amazon).started) {
                    // The bid step settled without an auction of this bidder: it skipped the slot.
                    if (bidder == "Prebid") prebid = prebid.copy(skipped = true) else amazon = amazon.copy(skipped = true)
                    logger.debug("helios", META_TAGS) { "[$slotName] $bidder bid step settled without an auction: the bidder skipped this slot" }
                }
            }

            "gamSlotOnload" -> {
                // The load end is checked before the impression traces restart, so impression
                // timing counts from the onload.
                loaded = true
                endLoadIfLoaded(event)
                restart(adImpression, adViewableImpression)
                impressionPending = true
                viewablePending = true
                endImpressionIfViewed(event)
            }

            "gamSlotVisibilityChanged" -> {
                // A missing percentage becomes 0.0, which keeps the impression trace from ending.
                inViewPercentage = event.number("inViewPercentage") ?: 0.0
                endImpressionIfViewed(event)
            }

            "gamImpressionViewable" -> {
                // The viewable impression is ignored before an onload, and a repeat after the
                // first is ignored too.
                if (!viewablePending) return
                viewablePending = false
                endWithMetric("slotOnload", event, adViewableImpression, extra = getViewability())
            }

            "timingAdLoad" -> {
                details += mapOfNotNull("adLoadDuration" to event.number("duration"))
            }

            "adEmpty" -> {
                // The adLoadError trace waits for an adEmpty metric; NO_FILL supplies the error
                // code and messages.
                endWithMetric("adEmpty", event, adLoadError, extra = NO_FILL)
            }

            "adRequestStarted" -> {
                // A second ad request without onRequest in between is counted as a refresh.
                if (adRequested) {
                    logger.debug("helios", META_TAGS) { "[$slotName] adRequestStarted without onRequest: counted as a refresh" }
                    // The implied refresh flushes waiting ends and resets the cycle before this
                    // request's details are written.
                    startRequest(isRefresh = true)
                }
                val gptWait = event.number("gptWaitMs")
                // The wait is truncated to whole milliseconds, so 12.7 becomes 12.
                details += mapOfNotNull("gptWaitMs" to gptWait?.toLong(), "earlyBids" to event.string("earlyBids"))
                adRequestStartedOnce = true
                // All held bid ends are released, tagged with this event's earlyBids value.
                releaseHeldBidEnds(event.string("earlyBids"))
                restart(adRequest, adRequestError)
                adRequestErrorRunning = true
            }
        }
    }

    /**
     * Also called from both adRendered and gamSlotOnload, since either can arrive last.
     */
    private suspend fun endLoadIfLoaded(event: WebAdEvent) {
        if (!loadPending || !rendered || !loaded) return
        loadPending = false
        endWithMetric("slotOnload", event, adLoad, Trace(AdTrace.TIME_TO_FIRST_AD_RESPONSE))
    }

    /**
     * Called from render, onload and visibility events; the first call that finds all three
     * conditions met ends the impression.
     */
    private suspend fun endImpressionIfViewed(event: WebAdEvent) {
        if (!impressionPending || !rendered || inViewPercentage <= 0.0) return
        impressionPending = false
        endWithMetric("slotOnload", event, adImpression, Trace(AdTrace.TIME_TO_FIRST_AD_IMPRESSION), extra = getViewability())
    }

    /**
     * Events without data or a type are dropped; load errors are handled at once, and only adEmpty
     * and slotOnload are stored as the awaited metric.
     */
    private suspend fun onMetric(event: WebAdEvent) {
        val data = event.data ?: return
        val type = data.string("type") ?: return
        when (type) {
            "adLoadError" -> {
                onLoadError(event, data)
            }
            "adEmpty", "slotOnload" -> {
                metric = data
                // The filter makes a copy, so send can remove entries from waitingForMetric while
                // this loop runs.
                waitingForMetric.filter { it.metricType == type }.forEach { send(it) }
            }
        }
    }

    /**
     * For example, errorCode "web-request-timeout" goes to adRequestError; the running flag is
     * read and then cleared in the same step.
     */
    private suspend fun onLoadError(event: WebAdEvent, data: JsonObject) {
        // Request-phase error codes go to the ad request error trace, all others to the load error trace.
        val (trace, open) =
            if (data.string("errorCode") in REQUEST_ERROR_CODES) {
                adRequestError to adRequestErrorRunning.also { adRequestErrorRunning = false }
            } else {
                adLoadError to adLoadErrorRunning.also { adLoadErrorRunning = false }
            }
        // A closed trace is restarted so the end has a start to pair with; in that case the end
        // time is null, not the event timestamp.
        if (!open) recorder.restart(trace.trace, trace.id, baseAttributes(trace.trace))

        recorder.end(
            trace.trace,
            trace.id,
            baseAttributes(trace.trace) + details + captureAttributes() + data.adMetricAttributes(),
            event.timestamp.takeIf { open && it > 0 },
        )
    }

    /**
     * Attribute keys, metric type names and timing defaults used when building trace attributes.
     */
    companion object {
        private const val ADVERTISER_ID = "advertiserId"
        private const val AD_LOAD_DURATION = "adLoadDuration"
        private const val AD_SIZE = "adSize"
        private const val AUCTION_ID = "auctionId"
        private const val BIDS_RECEIVED = "bidsReceived"
        private const val BID_STEP_ERROR = "bidError"
        private const val BID_TIMED_OUT = "bidTimedOut"
        private const val CAMPAIGN_ID = "campaignId"
        private const val CLICKTHROUGH_URL = "clickthroughUrl"
        private const val CLICK_HOST = "clickHost"
        private const val CURRENCY = "currency"
        private const val DID_CRASH = "didCrash"
        private const val EARLY_AUCTION = "early"
        private const val EARLY_BIDS = "earlyBids"
        private const val EARLY_BIDS_STALE = "stale"
        private const val GPT_WAIT_MS = "gptWaitMs"
        private const val IN_VIEW_PERCENTAGE = "inViewPercentage"
        private const val METRIC_EMPTY = "adEmpty"
        private const val METRIC_LOAD_ERROR = "adLoadError"
        private const val METRIC_RENDERED = "slotOnload"
        /**
         * Default time a load, impression or no-fill end waits for its metric before ending
         * without it.
         */
        const val METRIC_WAIT_MILLIS = 5000L
        private const val NO_BIDS = "noBids"
        private const val NO_FILL_MESSAGE = "No fill"
        const val RENDER_TYPE_WEB = "web"
        private const val WEB_PRELOADED = "webPreloaded"

        /**
         * Load-error codes from the request phase, which go to the ad request error trace.
         */
        private val REQUEST_ERROR_CODES = setOf("web-gpt-load-failed", "web-slot-undefined", "web-request-timeout")

        /**
         * Extra attributes for an empty slot; they override matching keys from the adEmpty metric.
         */
        private val NO_FILL = mapOf("errorCode" to "3", "message" to NO_FILL_MESSAGE, "adMetricEventMessage" to NO_FILL_MESSAGE)

        // Auction details kept when an auction started before the first request.
        private val AUCTION_DETAILS = setOf(AUCTION_ID, BIDS_RECEIVED, NO_BIDS)

        // Bid traces are recorded without the ad request KVs.
        private val BID_TRACES =
            setOf(
                AdTrace.BID_REQUEST_TO_RESPONSE,
                AdTrace.AD_REQUEST_TO_BID_RESPONSE,
                AdTrace.BID_RESPONSE_ERROR,
                AdTrace.BID_REQUEST_TO_AD_REQUEST,
                AdTrace.TIME_TO_FIRST_BID_REQUEST,
            )
    }
}
