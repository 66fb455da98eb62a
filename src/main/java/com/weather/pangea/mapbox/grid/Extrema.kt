package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.DoubleRange

/**
 * A class for keeping track of the minimum and maximum values of a set of data. Once [Extrema]
 * have been collected, they can be converted to [DoubleRange].
 */
internal class Extrema {

    /**
     * The minimum value recorded.
     */
    private var minimum = Float.POSITIVE_INFINITY

    /**
     * The maximum value recorded.
     */
    private var maximum = Float.NEGATIVE_INFINITY

    /**
     * Add a value to the extrema.
     *
     * @param value The value to add.
     */
    internal fun add(value: Float) {
        // Comparisons with NaN are false, so NaN values never change the extrema.
        if (value < minimum) minimum = value
        if (value > maximum) maximum = value
    }

    /**
     * Add all values from an array to the extrema.
     *
     * If the array is empty, the extrema will not be updated.
     *
     * @param values The values to add.
     */
    internal fun addAll(values: FloatArray) {
        values.forEach { add(it) }
    }

    /**
     * Convert the extrema to a [DoubleRange], or null if the minimum is greater than the maximum
     * (no value has been added).
     */
    internal fun toRangeOrNull(): DoubleRange? = minimum.takeIf { it <= maximum }?.let {
        // With no values added the minimum is still above the maximum, so null is returned. Adding
        // 3 and -1 gives -1.0..3.0.
        DoubleRange(minimum.toDouble(), maximum.toDouble())
    }
}
