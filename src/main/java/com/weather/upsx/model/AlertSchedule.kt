/*
 * Holds an active flag with optional days, hours and time zone, each defaulting to null.
 */
package com.weather.upsx.model

import java.util.TimeZone

data class AlertSchedule(
    val isActive: Boolean,
    val days: List<Int>? = null,
    val hours: List<Int>? = null,
    val timeZone: TimeZone? = null
) {
    /**
     * Renders the time zone by its id only, or null when absent.
     */
    override fun toString() = """
            isActive: $isActive,
            days: $days,
            hours: $hours,
            timeZone: ${timeZone?.id}
        """.trimIndent()
}
