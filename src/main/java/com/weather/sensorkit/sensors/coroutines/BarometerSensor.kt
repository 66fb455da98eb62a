/*
 * Turns raw barometer readings into pressure events by handing each FloatArray to
 * PressureCollector, and adds a helper that rounds floats to two decimals.
 */
package com.weather.sensorkit.sensors.coroutines

import com.weather.sensorkit.sensors.events.BarometerEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Example: 1013.256 becomes 101325.6, rounds to 101326, then divides back to 1013.26.
 */
private fun Float.roundToTwoDecimalPlaces() = Math.round(100.0 * this).toDouble().div(100.0).toFloat()

private fun Flow<FloatArray>.toPressure(): Flow<BarometerEvent> {
    return object : Flow<BarometerEvent> {
        override suspend fun collect(collector: FlowCollector<BarometerEvent>) {
            this@toPressure.collect(PressureCollector(collector))
        }
    }
}
