package com.weather.helios.mobile.monitoring.web

import com.weather.helios.mobile.monitoring.common.META_TAGS
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * Sends a slot's waiting traces when its `adMetricEvent` never arrived in
 * time. Guarded by [tracker]'s mutex, and does nothing if the traces are no
 * longer waiting for the metric.
 */
internal class EndWithMetricTask(
    private val tracker: WebAdMetricTracker,
    private val waiting: WebAdMetricTracker.WaitingEnd,
    private val metricType: String,
) {

    /**
     * Suspends for metricWaitMillis; if the coroutine is cancelled during the delay, nothing is
     * logged or sent.
     */
    suspend fun run() {
        // The wait happens before taking the mutex, so the lock isn't held for the whole delay.
        delay(tracker.metricWaitMillis)
        tracker.mutex.withLock {
            // Still waiting: the metric event didn't arrive within the wait.
            if (waiting in tracker.waitingForMetric) {
                tracker.logger.warn("helios", META_TAGS) { timeoutMessage() }
                waiting.timeout = null // nothing left to cancel
                tracker.send(waiting)
            }
        }
    }

    /** The warning logged when the wait runs out, listing the traces sent without the metric. */
    private fun timeoutMessage(): String {
        val slotName = tracker.slotName
        val waitMs = tracker.metricWaitMillis
        val traces = waiting.traces.joinToString { it.trace.traceName }
        return "[$slotName] no $metricType adMetricEvent within ${waitMs}ms: sending $traces without it"
    }
}
