/*
 * Builds a heading sensor from the rotation-vector sensor flow, where HeadingCollector turns each
 * reading into degrees, and passes Dispatchers.Main and a HeadingSampler to the base class.
 */
package com.weather.sensorkit.sensors.coroutines

import android.content.Context

import com.weather.sensorkit.sensors.events.HeadingEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeadingSensor(private val context: Context): AbstractSensor<HeadingEvent>(Dispatchers.Main, HeadingSampler()) {

    override val internalFLow: Flow<HeadingEvent> get() = context.sensorFlow(android.hardware.Sensor.TYPE_ROTATION_VECTOR).toHeading()
}

// Wraps the value into the range [min, max)
internal fun wrap(value: Double, min: Double, max: Double): Double {
    val range = max - min
    // Kotlin's % keeps the sign of the dividend, so adding range and taking % again moves negative
    // offsets into the range; for example, -10 in [0, 360) gives 350.
    return ((value - min) % range + range) % range + min

}

private fun Flow<FloatArray>.toHeading(): Flow<HeadingEvent> {
    val rotationMatrix = FloatArray(9)
    val orientation = FloatArray(3)

    return object : Flow<HeadingEvent> {
        override suspend fun collect(collector: FlowCollector<HeadingEvent>) {
            this@toHeading.collect(HeadingCollector(collector, rotationMatrix, orientation))
        }


    }
}
