/*
 * Emits the first value of each reading as a barometer event; an empty array throws
 * IndexOutOfBoundsException.
 */
package com.weather.sensorkit.sensors.coroutines

import com.weather.sensorkit.sensors.events.BarometerEvent

import kotlinx.coroutines.flow.FlowCollector

class PressureCollector(
        private val collector: FlowCollector<BarometerEvent>
) : FlowCollector<FloatArray> {
    override suspend fun emit(value: FloatArray) {
        collector.emit(BarometerEvent(value[0]))
    }
}
