package com.weather.sensorkit.heading

/**
 * Heading change event, which holds current device direction
 *
 * @property degrees device direction in degrees
 * @property timestamp sensor event time
 */
data class HeadingEvent(
    val degrees: Double,
    val timestamp: Long,
)
