/*
 * Queues web view ad callbacks so that one WebAdMetricTracker handles them one at a time, in the
 * order they arrive. Each public callback sends the channel a lambda that runs with the tracker as
 * its receiver. A loop launched at construction pulls these lambdas off the channel on the
 * session's scope. close() ends the loop and stops accepting callbacks. The secondary constructors
 * adapt a SyncAdTraceRecorder and create their own scope.
 */
package com.weather.helios.mobile.monitoring.web

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.helios.mobile.monitoring.common.AdTraceRecorder
import com.weather.helios.mobile.monitoring.common.SyncAdTraceRecorder
import com.weather.helios.mobile.monitoring.common.asAdTraceRecorder
import com.weather.helios.mobile.webview.WebAdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Thread-safe wrapper around [WebAdMetricTracker] for one web view ad slot.
 * All mutable tracker state is mutated inside a `CoroutineScope` used to keep events in order.
 * Hence, all web view callbacks are forwarded via a channel to guarantee sequential processing.
 */
public class WebAdMetricSession(
    recorder: AdTraceRecorder,
    private val slotName: String,
    adUnit: String,
    adSizes: List<List<Int>>,
    saleOfDataConsent: Boolean,
    amazonEnabled: Boolean,
    prebidEnabled: Boolean,
    private val scope: CoroutineScope,
    logger: Logger = Logger.Null,
) {

    /** Amazon and Prebid bidders are enabled exactly when [saleOfDataConsent] is. */
    public constructor(
        recorder: SyncAdTraceRecorder,
        slotName: String,
        adUnit: String,
        adSizes: List<List<Int>>,
        saleOfDataConsent: Boolean,
    ) : this(recorder, slotName, adUnit, adSizes, saleOfDataConsent, saleOfDataConsent, saleOfDataConsent)

    /** Logs nothing. */
    public constructor(
        recorder: SyncAdTraceRecorder,
        slotName: String,
        adUnit: String,
        adSizes: List<List<Int>>,
        saleOfDataConsent: Boolean,
        amazonEnabled: Boolean,
        prebidEnabled: Boolean,
    ) : this(recorder, slotName, adUnit, adSizes, saleOfDataConsent, amazonEnabled, prebidEnabled, Logger.Null)

    /** Runs on its own supervisor scope on [Dispatchers.Default]. */
    public constructor(
        recorder: SyncAdTraceRecorder,
        slotName: String,
        adUnit: String,
        adSizes: List<List<Int>>,
        saleOfDataConsent: Boolean,
        amazonEnabled: Boolean,
        prebidEnabled: Boolean,
        logger: Logger,
    ) : this(
        recorder.asAdTraceRecorder(), slotName, adUnit, adSizes, saleOfDataConsent, amazonEnabled, prebidEnabled,
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
        logger = logger,
    )

    /**
     * The tracker gets the same scope that close() cancels.
     */
    private val tracker = WebAdMetricTracker(
        recorder, slotName, adUnit, adSizes, saleOfDataConsent, scope,
        amazonEnabled = amazonEnabled, prebidEnabled = prebidEnabled, logger = logger,
    )
    /**
     * With unlimited capacity, trySend never fails for lack of room, so callers on any thread
     * never block and nothing is dropped while the channel is open.
     */
    private val updates = Channel<suspend WebAdMetricTracker.() -> Unit>(capacity = Channel.UNLIMITED)

    init {
        // There is only one consumer, so an update that suspends delays every update queued behind
        // it.
        scope.launch {
            for (update in updates) {
                tracker.update()
            }
        }
    }

    public fun close() {
        // Once the channel is closed, later trySend calls fail and those callbacks are dropped.
        updates.close()
        // Cancelling stops the loop even if updates are still queued, so pending work is
        // discarded.
        scope.cancel()
    }

    /**
     * .let { } discards the ChannelResult so the function returns Unit, and a send after close()
     * is ignored.
     */
    public fun onClick(url: String?): Unit = updates.trySend { onClick(url) }.let { }

    public fun onContentProcessTerminated(didCrash: Boolean?): Unit =
        updates.trySend { onContentProcessTerminated(didCrash) }.let { }

    public fun onEvent(event: WebAdEvent) {
        // Events addressed to other slots are filtered out before they are queued.
        if (event.slotName == slotName) {
            updates.trySend { onEvent(event) }.let { }
        }
    }

    public fun onMessage(json: String) {
        // A message that parse rejects with null is ignored.
        WebAdEvent.parse(json)?.let(::onEvent)
    }

    @JvmOverloads
    public fun onRequest(isRefresh: Boolean, pageId: String? = null, adRequestKvs: List<String>? = null) {
        updates.trySend { onRequest(isRefresh, pageId, adRequestKvs) }.let { }
    }
}
