package com.weather.helios.web

import com.weather.helios.mobile.monitoring.web.WebAdMetricTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Ad-request metrics for WebView ads.
 *
 * It is self-contained (own scope, own tracker). Updates are queued and applied
 * to the tracker one at a time, in the order they were sent.
 */
class WebAdRequestMetrics(
    createTracker: (CoroutineScope) -> WebAdMetricTracker,
    private val currentPageId: suspend () -> String?,
) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val tracker = createTracker(scope)

    private val queue: Channel<suspend (WebAdMetricTracker) -> Unit> = Channel(Channel.UNLIMITED)

    private val sender: Job = scope.launch {
        // A single consumer applies updates one at a time, in send order.
        for (update in queue) update(tracker)
    }

    fun close(flush: Boolean) {
        // Closing ends the loop above once queued updates are drained. Later sends are dropped.
        queue.close()
        if (flush) {
            scope.launch {
                // Flush waits for the queue to drain before cancelling, so pending updates still
                // reach the tracker.
                sender.join()
                scope.cancel()
            }
        } else {
            scope.cancel()
        }
    }

    fun request(isRefresh: Boolean, kvs: List<String>) {
        // Starts resolving the page id now, so it reflects the page current at request time even
        // if earlier updates delay this one in the queue.
        val pageId = scope.async { currentPageId() }
        send { onRequest(isRefresh, pageId.await(), kvs) }
    }

    fun send(update: suspend WebAdMetricTracker.() -> Unit) {
        // An unlimited channel never rejects for capacity. After close the update is silently
        // dropped.
        queue.trySend(update)
    }
}
