/*
 * Contract for turning a ZonedDateTime into day-of-week and month-day display strings.
 */
package com.weather.corgikit.sdui.rendernodes.golf

import java.time.ZonedDateTime

interface GolfDateFormatter {
    fun formatDayOfWeek(date: ZonedDateTime): String
    fun formatMonthDay(date: ZonedDateTime): String

}
