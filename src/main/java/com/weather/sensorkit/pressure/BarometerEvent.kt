/*
 * Holds one barometer reading in hectopascals with its timestamp.
 */
package com.weather.sensorkit.pressure

data class BarometerEvent(
    val pressureHPa: Float,
    val timestamp: Long
)
