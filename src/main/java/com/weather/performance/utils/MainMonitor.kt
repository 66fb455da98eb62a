/*
 * Keeps timed monitor events in a map keyed by eventId, guarded by one mutex, and publishes start,
 * end and capture transitions on replaying shared flows. Most operations take the lock, fetch the
 * stored event by id (inserting the passed one if the id is unknown), and store a modified copy in
 * its place. Start and end times come from the time provider. events() returns only entries that
 * have ended and are enabled.
 */
package com.weather.performance.utils

import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainMonitor(
    private val timeProvider: TimeProvider,
    private val events: MutableMap<String, MonitorEvent> = mutableMapOf()
) : Monitor {

    /**
     * Subscribers that join later still receive up to the last 100 started events; the ended and
     * captured flows replay the same way.
     */
    private val _startedEventFlow = MutableSharedFlow<MonitorEvent>(
        replay = 100
    )
    override val startedEventFlow: SharedFlow<MonitorEvent> = _startedEventFlow.asSharedFlow()

    private val _endedEventFlow = MutableSharedFlow<MonitorEvent>(
        replay = 100
    )
    override val endedEventFlow: SharedFlow<MonitorEvent> = _endedEventFlow.asSharedFlow()

    private val _capturedEventFlow = MutableSharedFlow<MonitorEvent>(
        replay = 100
    )
    override val capturedEventFlow: SharedFlow<MonitorEvent> = _capturedEventFlow.asSharedFlow()

    private val mutex = Mutex()

    // Must be called while holding the mutex; endInMs maps the recorded start time to the end time.
    private suspend fun endLocked(event: MonitorEvent, endInMs: (startedAtMillis: Long) -> Long) {
        // An unknown id stores the passed event itself, so ending an untracked event inserts it
        // and emits only if that event already reports started and not ended.
        val currentEvent = events.getOrPut(event.eventId) { event }

        if (currentEvent.hasStarted && !currentEvent.hasEnded) {
            val ended = currentEvent.copy(
                endInMs = endInMs(currentEvent.startInMs)
            )
            events[event.eventId] = ended
            _endedEventFlow.emit(ended)
        }
    }

    /**
     * Uses the enabled flag of the passed events, not of the stored ones, and never changes the
     * map.
     */
    override suspend fun capture(vararg eventList: MonitorEvent) {
        return mutex.withLock {
            eventList.forEach { event ->
                if (event.enabled) {
                    _capturedEventFlow.emit(event)
                }
            }
        }
    }

    override suspend fun clear() {
        return mutex.withLock {
            events.clear()
        }
    }

    override suspend fun disable(event: MonitorEvent) {
        return mutex.withLock {
            // Disabling an unknown id inserts it, so the disabled state holds once it is started
            // later.
            val currentEvent = events.getOrPut(event.eventId) { event }
            val disabled = currentEvent.copy(enabled = false)
            events[event.eventId] = disabled
        }
    }

    override suspend fun enable(event: MonitorEvent) {
        return mutex.withLock {
            val currentEvent = events.getOrPut(event.eventId) { event }
            val enabled = currentEvent.copy(enabled = true)
            events[event.eventId] = enabled
        }
    }

    override suspend fun end(vararg eventList: MonitorEvent) {
        mutex.withLock {
            eventList.forEach { event ->
                endLocked(event) { timeProvider.millis }
            }
        }
    }

    override suspend fun endAt(event: MonitorEvent, endedAtMillis: Long) {
        mutex.withLock {
            // For example, start 1000, now 5000, requested 7000 gives 5000, and requested 500
            // gives 1000; if now is before the start, maxOf makes the range collapse to the start.
            val endedAt = timeProvider.millis
            // Keep the end time between the recorded start and the current time.
            endLocked(event) { startInMs -> endedAtMillis.coerceIn(startInMs, maxOf(startInMs, endedAt)) }
        }
    }

    override suspend fun events(): Map<String, MonitorEvent> {
        // Returns a filtered copy, so callers cannot change the stored map through the result.
        return mutex.withLock {
            events
                .filter { it.value.hasEnded }
                .filter { it.value.enabled }
        }
    }

    override suspend fun hasEnded(event: MonitorEvent): Boolean {
        return mutex.withLock {
            // An unknown id gives false without inserting anything.
            events[event.eventId]?.hasEnded == true
        }
    }

    override suspend fun hasStarted(event: MonitorEvent): Boolean {
        return mutex.withLock {
            events[event.eventId]?.hasStarted == true
        }
    }

    override suspend fun reset(vararg eventList: MonitorEvent) {
        mutex.withLock {
            eventList.forEach { event ->
                val currentEvent = events.getOrPut(event.eventId) { event }
                // Start and end are set to -1 and attributes come from the passed event, while the
                // stored enabled flag and label are kept.
                events[event.eventId] = event.copy(
                    endInMs = -1L,
                    enabled = currentEvent.enabled,
                    label = currentEvent.label,
                    startInMs = -1L,
                )
            }
        }
    }

    override suspend fun setLabel(event: MonitorEvent, label: String) {
        mutex.withLock {
            val currentEvent = events.getOrPut(event.eventId) { event }
            val updated = currentEvent.copy(label = label)
            events[event.eventId] = updated
        }
    }

    override suspend fun start(vararg eventList: MonitorEvent) {
        return mutex.withLock {
            eventList.forEach { event ->
                val currentEvent = events.getOrPut(event.eventId) { event }
                // A repeated start, or one after the event has ended, leaves the first start time
                // and emits nothing.
                if (!currentEvent.hasStarted && !currentEvent.hasEnded) {
                    val started = currentEvent.copy(
                        startInMs = timeProvider.millis
                    )
                    events[event.eventId] = started
                    _startedEventFlow.emit(started)
                }
            }
        }
    }

    override suspend fun updateAttributes(event: MonitorEvent, updater: (Map<String, Any?>) -> Map<String, Any?>) {
        return mutex.withLock {
            val currentEvent = events.getOrPut(event.eventId) { event }
            // Map plus lets the updater's keys replace existing ones, but keys it leaves out stay,
            // so the updater cannot remove attributes.
            val updatedAttributes = currentEvent.attributes + updater(currentEvent.attributes)
            val updated = currentEvent.copy(
                attributes = updatedAttributes
            )
            events[event.eventId] = updated
        }
    }
}
