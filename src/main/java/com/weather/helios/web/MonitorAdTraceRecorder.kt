package com.weather.helios.web

import com.weather.helios.common.HeliosMonitorEventNames
import com.weather.helios.common.asEvent
import com.weather.helios.mobile.monitoring.common.AdTrace
import com.weather.helios.mobile.monitoring.common.AdTraceRecorder
import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent

/**
 * Records [AdTrace] segments as [MonitorEvent]s on [monitor].
 *
 * [end] only ends an event that has started and has not ended yet, using the pre-mapped
 * [MonitorEvent] with its trace's maxDurationMs.
 */
class MonitorAdTraceRecorder(
    private val monitor: Monitor,
    private val extra: () -> Map<String, Any?> = { emptyMap() },
) : AdTraceRecorder {

    override suspend fun end(
        trace: AdTrace,
        id: String,
        attributes: Map<String, Any?>,
        endedAtMillis: Long?,
    ) {
        val event = event(trace, id)
        if (!monitor.hasStarted(event)) return
        if (monitor.hasEnded(event)) return
        // extra() is read at end time and added after attributes, so its values win on a key
        // clash.
        monitor.updateAttributes(event) { attributes + extra() }
        // Without endedAtMillis, the monitor picks the end time.
        if (endedAtMillis != null) monitor.endAt(event, endedAtMillis) else monitor.end(event)
    }

    override suspend fun restart(trace: AdTrace, id: String, attributes: Map<String, Any?>) {
        val event = event(trace, id).copy(attributes = attributes + extra())
        // Reset first so a trace already started or ended can be started again under the same id.
        monitor.reset(event)
        monitor.start(event)
    }

    // getValue cannot throw here because EVENTS has an entry for every AdTrace.
    private fun event(trace: AdTrace, id: String): MonitorEvent =
        EVENTS.getValue(trace).copy(id = id)

    private companion object {
        val EVENTS: Map<AdTrace, MonitorEvent> = AdTrace.entries.associateWith { trace ->
            // Reuse the Helios-wide event whose key matches the trace name.
            HeliosMonitorEventNames.values()
                .firstOrNull {
                    // A null traceName matches no key, so that trace falls through to its own
                    // MonitorEvent.
                    it.key.lowercase() == trace.traceName?.lowercase() // match trace keys case-insensitively
                }
                ?.asEvent()
                // Other traces are built from the trace's own name and max duration.
                ?: MonitorEvent(
                    name = trace.traceName,
                    maxDuration = trace.maxDurationMs,
                )
        }
    }
}
