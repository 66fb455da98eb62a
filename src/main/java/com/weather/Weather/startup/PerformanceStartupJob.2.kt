package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.performance.MonitorAdapter
import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

private const val TAG = "PerformanceStartupJob"

/**
 * Launches a set of Coroutines to advise the monitor adapter of the flow of start, end, and capture events
 */
fun CoroutineScope.forwardMonitorEvents(
    monitor: Monitor,
    adapter: MonitorAdapter,
    isEnabled: Boolean,
    metadata: Flow<Map<String, String>>,
    logger: Logger,
) {
    // isEnabled is fixed at call time. When it is false the flows are still collected but every
    // event is dropped. Each chain runs in its own coroutine, so start, end and capture events are
    // not ordered against each other.
    monitor.startedEventFlow.filter { isEnabled }.onEach {
        adapter.startTrace(it)
    }.launchIn(this)

    monitor.endedEventFlow.filter { isEnabled }
        .map {
            // Suspends until metadata emits, so events wait here for it. The thor_ keys are added
            // after the existing attributes, so the snapshot value wins on a key clash.
            it.copy(attributes = it.attributes + thorSnapshot(metadata))
        }.onEach { event ->
            logger.d(TAG, LoggingMetaTags.performance) {
                "end event trace = $event, took= ${event.duration().getOrNull()}ms"
            }
        }.onEach {
            adapter.endTrace(it)
        }.launchIn(this)

    monitor.capturedEventFlow.filter { isEnabled }
        .map { it.copy(attributes = it.attributes + thorSnapshot(metadata)) }
        .onEach { event ->
            logger.d(TAG, LoggingMetaTags.performance) { "capture event = $event" }
        }.onEach {
            adapter.captureEvent(it)
        }.launchIn(this)
}

// current metadata with empty values dropped and keys prefixed with thor_, to be added to an event's attributes
private suspend fun thorSnapshot(metadata: Flow<Map<String, String>>): Map<String, String> =
    metadata.first().filterValues { it.isNotEmpty() }.mapKeys { "thor_${it.key}" }
