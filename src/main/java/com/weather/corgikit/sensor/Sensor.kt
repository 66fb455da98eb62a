/*
 * Wraps an event source in a state flow. trigger checks a permission callback, then forwards up to
 * two source events into the flow and logs each one. Callers read the latest value through events,
 * which starts as null.
 */
package com.weather.corgikit.sensor

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import com.weather.sensorkit.sensors.coroutines.Sensor as EventSensor

class Sensor<T> internal constructor(
    private val source: EventSensor<T>,
    private val allowed: () -> Boolean,
    private val logger: Logger,
) {

    private val _events: MutableStateFlow<T?> by lazy { MutableStateFlow(null) }

    val events: StateFlow<T?> by lazy {
        _events.asStateFlow()
    }

    /** Wait for the next event. */
    suspend fun trigger() {
        if (!allowed()) {
            logger.d(
                TAG,
                LoggingMetaTags.sensors,
            ) { "not enough permissions" }
            return
        }

        // This suspends until the source has emitted two events or has completed. Each event
        // replaces the held value, and a value equal to the current one does not reach collectors
        // again.
        return source.events
            .take(2)
            .onEach { event ->
                logger.i(
                    TAG,
                    LoggingMetaTags.sensors,
                ) { event.toString() }
            }
            .collect(_events)
    }

    companion object {
        private const val TAG = "Sensor"
    }
}
