/*
 * Defines a feet DistanceUnit that divides by 3.28084 feet per meter, so 10 ft converts to about
 * 3.048 m.
 */
package com.weather.sensorkit.reporter.util

internal val FEET = object : DistanceUnit {
    override fun toMeter(value: Double): Double {
        return value / 3.28084
    }
}
