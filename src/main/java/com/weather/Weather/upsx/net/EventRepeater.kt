/*
 * Serializable repeat rule holding days, an active flag and an end time, and convertible into a
 * Repeater.
 */
package com.weather.Weather.upsx.net

import java.io.Serializable

data class EventRepeater(
    val days: List<Int>,
    val isActive: Boolean,
    val until: EventTimeData
) : Serializable {
    fun toRepeater(): Repeater = Repeater(days, isActive, until)
}
