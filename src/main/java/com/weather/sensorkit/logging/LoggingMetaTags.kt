package com.weather.sensorkit.logging

/**
 * Centralized logging tag sets.
 */
object LoggingMetaTags {
    /**
     * One shared read-only list that carries both the "all" and "sensorkit" tags.
     */
    val sensorkit = listOf("all", "sensorkit")
}
