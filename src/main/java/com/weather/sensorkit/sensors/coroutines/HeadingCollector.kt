/*
 * Turns each rotation-vector reading into a compass heading in degrees and forwards it downstream,
 * reusing the matrix and orientation buffers it is given instead of allocating new ones per
 * reading.
 */
package com.weather.sensorkit.sensors.coroutines

import android.hardware.SensorManager

import com.weather.sensorkit.sensors.events.HeadingEvent

import kotlinx.coroutines.flow.FlowCollector

class HeadingCollector(
        private val collector: FlowCollector<HeadingEvent>,
        private val rotationMatrix: FloatArray,
        private val orientation: FloatArray
) : FlowCollector<FloatArray>{
    override suspend fun emit(value: FloatArray) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, value)
        // Element 0 of the orientation result is the azimuth in radians, so the emitted heading
        // spans about -180 to 180 degrees.
        val rotationInRadians = SensorManager.getOrientation(rotationMatrix, orientation)[0]
        collector.emit(HeadingEvent(Math.toDegrees(rotationInRadians.toDouble())))
    }
}
