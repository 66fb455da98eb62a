/*
 * Converts a distance value given in some unit into meters.
 */
package com.weather.sensorkit.reporter.util

internal interface DistanceUnit {
    fun toMeter(value: Double): Double
}
