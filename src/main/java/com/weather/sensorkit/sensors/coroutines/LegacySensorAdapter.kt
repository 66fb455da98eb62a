/*
 * Adapts a stream-based legacy sensor to the coroutine Sensor interface by turning its stream into
 * a Flow that starts and reads the delegate when collection begins.
 */
package com.weather.sensorkit.sensors.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow

private class LegacySensorAdapter<SensorEventT> (
    private val delegate: com.weather.sensorkit.sensors.Sensor<SensorEventT>,
    coroutineContext: CoroutineContext
) : AbstractSensor<SensorEventT>(coroutineContext) {
    override val internalFLow: Flow<SensorEventT> get() = delegate.stream
        .asFlow()
        .onStart {
            delegate.start()
            delegate.read()
        }
        .onCompletion { delegate.stop() }

}

fun <SensorEventT> com.weather.sensorkit.sensors.Sensor<SensorEventT>.asCoroutines(coroutineContext: CoroutineContext = Dispatchers.Main): Sensor<SensorEventT> {
    return LegacySensorAdapter(this, coroutineContext)
}
