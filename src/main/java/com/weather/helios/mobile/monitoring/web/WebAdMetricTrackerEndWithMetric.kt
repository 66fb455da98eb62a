/*
 * Gives a pending end a bounded wait for its ad metric. If the end is still listed in
 * waitingForMetric after the wait, it is sent without the metric.
 */
package com.weather.helios.mobile.monitoring.web

import com.weather.helios.mobile.monitoring.common.META_TAGS
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * Waits [WebAdMetricTracker.metricWaitMillis] for the [metricType] ad metric, then sends [waiting]
 * without it if it is still pending.
 */
internal suspend fun WebAdMetricTracker.endWithMetricAfterWait(waiting: WebAdMetricTracker.WaitingEnd, metricType: String) {
    // delay is cancellable, so cancelling the coroutine skips the send.
    delay(metricWaitMillis)
    // Holding the mutex makes the check and the send atomic against a metric that arrives
    // concurrently.
    mutex.withLock {
        if (waiting in waitingForMetric) {
            logger.warn("helios", META_TAGS) {
                "[$slotName] no $metricType adMetricEvent within ${metricWaitMillis}ms: sending " +
                        "${waiting.traces.joinToString(transform = { it.trace.traceName })} without it"
            }
            waiting.timeout = null
            send(waiting)
        }
    }
}
