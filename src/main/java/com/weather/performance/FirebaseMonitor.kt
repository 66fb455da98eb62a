/*
 * Sends start and end trace events to Firebase Performance, while one-shot events are ignored.
 * startTrace opens a trace named by the event and keyed by its eventId. endTrace finds that trace
 * by the same key, adds the event's attributes and duration, stops it and drops it. A coroutine
 * Mutex guards the shared map of open traces.
 */
package com.weather.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.weather.performance.utils.MonitorEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FirebaseMonitor(
    private val enabledCheck: suspend () -> Boolean
) : MonitorAdapter {

    private val tracesMap = mutableMapOf<String, Trace>()
    private val mutex = Mutex()
    private val firebasePerformance: FirebasePerformance by lazy {
        FirebasePerformance.getInstance()
    }

    companion object {
        private const val TRACE_DURATION = "trace_duration"
    }
    override suspend fun initialize() {
        // Nothing to initialize
    }

    override val isEnabled: suspend () -> Boolean = enabledCheck

    override suspend fun captureEvent(event: MonitorEvent) {
        // One-shot events are not reported to Firebase
    }

    override suspend fun startTrace(event: MonitorEvent) {
        mutex.withLock {
            // A second start for an eventId that is still open is ignored, so the first trace
            // keeps running.
            if (!tracesMap.containsKey(event.eventId)) {
                val trace = firebasePerformance.newTrace(event.name)
                tracesMap[event.eventId] = trace
                trace.start()
            }
        }
    }

    override suspend fun endTrace(event: MonitorEvent) {
        mutex.withLock {
            // An end with no matching open start does nothing.
            tracesMap[event.eventId]?.let { trace ->
                // Add attributes as string attributes (Firebase only supports string values)
                event.attributes.forEach { (key, value) ->
                    trace.putAttribute(key, value.toString())
                }

                // Add trace duration as a metric if available
                val duration = event.duration()
                // If the duration result is a failure, the metric is left off instead of throwing.
                if (duration.isSuccess) {
                    trace.putMetric(TRACE_DURATION, duration.getOrThrow())
                }

                trace.stop()
                tracesMap.remove(event.eventId)
            }
        }
    }

}
