/*
 * Forwards monitor events to a NewRelic instance as custom events and logs each one at debug
 * level. initialize suspends until the instance has initialized. startTrace records nothing, so
 * recording happens only in endTrace and captureEvent. Both send the "MonitorEvent" type, with the
 * event name followed by the event's own attributes.
 */
package com.weather.performance

import com.weather.performance.logging.LoggingMetaTags
import com.weather.performance.utils.MonitorEvent
import com.weather.util.logging.Logger

data class NewRelicMonitor(
    private val newRelic: NewRelicInstance,
    private val logger: Logger,
    override val isEnabled: suspend () -> Boolean,
) : MonitorAdapter {

    override suspend fun initialize() {
        newRelic.awaitInitialization()
        logger.d(TAG, LoggingMetaTags.perf) { "NR initialized" }
    }

    override suspend fun startTrace(event: MonitorEvent) {
        // Nothing is recorded when a trace starts.
    }

    override suspend fun endTrace(event: MonitorEvent) {
        // A failed duration result becomes null, and the duration attribute is then left out.
        val duration = event.duration().getOrNull()
        // In map addition later entries win, so an event attribute keyed "name" replaces the event
        // name.
        val attributes = mapOf(EVENT_NAME to event.name) +
            event.attributes +
            if (duration != null) mapOf(DURATION to duration) else emptyMap()
        logger.d(TAG, LoggingMetaTags.perf) { "endTrace: event:$event" }
        newRelic.recordCustomEvent(EVENT_DURATION, attributes)
    }

    override suspend fun captureEvent(event: MonitorEvent) {
        val attributes = mapOf(EVENT_NAME to event.name) + event.attributes
        logger.d(TAG, LoggingMetaTags.perf) { "captureEvent: event:$event" }
        newRelic.recordCustomEvent(EVENT_DURATION, attributes)
    }

    companion object {
        private const val TAG = "NewRelicMonitor"
        private const val DURATION = "event_duration"
        private const val EVENT_NAME = "name"
        private const val EVENT_DURATION = "MonitorEvent"
    }
}
