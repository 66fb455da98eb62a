/*
 * Smooths headings with a ten-slot ring buffer: each reading is stored, then averaged with nearby
 * stored headings after they are shifted into a window centred on the reading.
 */
package com.weather.sensorkit.sensors.coroutines

import com.weather.sensorkit.sensors.SensorSampler
import com.weather.sensorkit.sensors.events.HeadingEvent

internal class HeadingSampler : SensorSampler<HeadingEvent> {
    private val values = DoubleArray(10)
    private var size = 0
    private var lastIndex = values.size - 1

    /**
     * Fills the slots in order, then overwrites the oldest one each time.
     */
    private fun add(newValue: Double) {
        if (size < values.size) {
            lastIndex = size++
        } else {
            lastIndex = (lastIndex + 1) % values.size
        }
        values[lastIndex] = newValue
    }

    // Averages the stored headings, wrapped around the new reading, that lie within 10 degrees of it
    private fun calculateAverage(newReading: Double): Double {
        val min = newReading - 180.0
        val max = newReading + 180.0
        var sampleSize = 0

        // The new reading is stored first and wraps to itself, so sampleSize is at least 1.
        // Example: stored 359 and new 1 give a window of -179 to 181, 359 wraps to -1, and (-1 +
        // 1) / 2 = 0.
        return values.asSequence().take(size).map { value ->
            wrap(value, min, max)
        }.filter { transformedValue ->
            Math.abs(transformedValue-newReading) < 10
        }.sumByDouble {
            sampleSize++
            it
        } / sampleSize
    }

    override operator fun invoke(value: HeadingEvent): HeadingEvent {
        add(value.value)
        return HeadingEvent(calculateAverage(value.value))
    }

    /**
     * Old values stay in the array, but a size of 0 hides them.
     */
    override fun reset() {
        size = 0
        lastIndex = values.size - 1
    }
}
