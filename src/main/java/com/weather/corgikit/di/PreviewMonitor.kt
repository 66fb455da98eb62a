/*
 * Stands in for the performance Monitor with calls that do nothing. Each suspend method returns at
 * once without recording, so events that are started, ended or captured leave no trace.
 */
package com.weather.corgikit.di

import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A no-op [Monitor] implementation for preview mode.
 */
object PreviewMonitor : Monitor {
    override suspend fun disable(event: MonitorEvent) {}
    override suspend fun enable(event: MonitorEvent) {}
    override suspend fun capture(vararg events: MonitorEvent) {}
    override suspend fun start(vararg events: MonitorEvent) {}
    override suspend fun end(vararg events: MonitorEvent) {}
    override suspend fun reset(vararg events: MonitorEvent) {}
    override suspend fun clear() {}
    /**
     * Nothing is ever recorded, so both status checks report false for any event, even right after
     * start or end.
     */
    override suspend fun hasStarted(event: MonitorEvent): Boolean = false
    override suspend fun hasEnded(event: MonitorEvent): Boolean = false
    override suspend fun setLabel(event: MonitorEvent, label: String) {}
    override suspend fun updateAttributes(event: MonitorEvent, updater: (Map<String, Any?>) -> Map<String, Any?>) {}
    override suspend fun events(): Map<String, MonitorEvent> = emptyMap()
    /**
     * Each flow is a default MutableSharedFlow with no replay and no buffer. Nothing in this
     * object emits to them, so collectors wait without receiving anything.
     */
    override val endedEventFlow: MutableSharedFlow<MonitorEvent> = MutableSharedFlow()
    override val startedEventFlow: MutableSharedFlow<MonitorEvent> = MutableSharedFlow()
    override val capturedEventFlow: MutableSharedFlow<MonitorEvent> = MutableSharedFlow()
}
