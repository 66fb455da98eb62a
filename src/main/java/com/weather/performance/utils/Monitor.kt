package com.weather.performance.utils

import kotlinx.coroutines.flow.SharedFlow

/**
 * Core interface for tracking and managing monitoring events.
 *
 * The Monitor interface provides async event tracking with state management,
 * reactive flows, and event lifecycle control.
 *
 * ## Key Features:
 * - Event lifecycle state (start, end, enable, disable)
 * - Attribute and label updates
 * - Reactive flow-based subscriptions for event observers
 * - Coroutine-based async operations
 * - State queries (hasStarted, hasEnded)
 *
 * @see MonitorEvent For event data structure
 */
interface Monitor {
    /**
     * Emits events whose start has been recorded. As a SharedFlow it never completes, so a
     * collector suspends until its scope is cancelled, and it receives only what is emitted after
     * it subscribes unless the implementation configures replay.
     */
    val startedEventFlow: SharedFlow<MonitorEvent>
    /**
     * Emits events whose end has been recorded. The default endAt delegates to end and drops its
     * timestamp, so endAt calls reach this flow through the same path as end unless an
     * implementation overrides endAt.
     */
    val endedEventFlow: SharedFlow<MonitorEvent>

    /**
     * Flow of events that have been captured.
     */
    val capturedEventFlow: SharedFlow<MonitorEvent>

    /**
     * Returns a map of the stored events.
     *
     * @return Map<String, MonitorEvent> of current events
     */
    suspend fun events(): Map<String, MonitorEvent>

    /**
     * Records event(s) start.
     *
     * @param events Events to start tracking
     */
    suspend fun start(vararg events: MonitorEvent)

    /**
     * Records event(s) end.
     *
     * @param events Events to end tracking
     */
    suspend fun end(vararg events: MonitorEvent)

    /**
     * Records the end of a single event.
     *
     * The default implementation ignores [endedAtMillis] and delegates to [end].
     *
     * @param event Single event to end tracking
     * @param endedAtMillis End time in milliseconds
     */
    suspend fun endAt(
        event: MonitorEvent,
        endedAtMillis: Long
    ) = end(event)

    /**
     * Captures event(s).
     *
     * @param events Events to capture
     */
    suspend fun capture(vararg events: MonitorEvent)

    /**
     * Updates optional description label of an event.
     *
     * @param event Event to label
     * @param label Description string
     */
    suspend fun setLabel(event: MonitorEvent, label: String)

    /**
     * Updates attributes of an event.
     *
     * @param event Event to update
     * @param updater Update function receiving current attributes, returning new attributes
     */
    suspend fun updateAttributes(event: MonitorEvent, updater: (attributes: Map<String, Any?>) -> Map<String, Any?>)

    /**
     * Enables event tracking.
     *
     * @param event Event to enable
     */
    suspend fun enable(event: MonitorEvent)

    /**
     * Disables event tracking.
     *
     * @param event Event to disable
     */
    suspend fun disable(event: MonitorEvent)

    /**
     * Checks if an event has been started.
     *
     * @param event Event to check
     */
    suspend fun hasStarted(event: MonitorEvent): Boolean

    /**
     * Checks if an event has been ended.
     *
     * @param event Event to check
     */
    suspend fun hasEnded(event: MonitorEvent): Boolean

    /**
     * Resets event state.
     *
     * @param events Events to reset
     */
    suspend fun reset(vararg events: MonitorEvent)

    /**
     * Clears monitor state.
     */
    suspend fun clear()
}
