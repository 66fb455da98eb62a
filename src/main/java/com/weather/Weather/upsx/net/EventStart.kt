/*
 * Serializable event start holding a begin time, a duration in hours and lead days, and
 * convertible into StartsAt.
 */
package com.weather.Weather.upsx.net

import java.io.Serializable

data class EventStart(
    val begins: EventTimeData,
    val durationHrs: Int,
    val leadDays: Int
) : Serializable {
    fun toStartsAt(): StartsAt = StartsAt(begins, durationHrs, leadDays)
}
