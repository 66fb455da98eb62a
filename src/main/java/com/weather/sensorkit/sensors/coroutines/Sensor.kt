/*
 * Coroutine sensor contract: a flow of events plus the latest one.
 */
package com.weather.sensorkit.sensors.coroutines

import kotlinx.coroutines.flow.Flow

interface Sensor<SensorEventT> {
    val events: Flow<SensorEventT>
    val lastEvent: SensorEventT
}
