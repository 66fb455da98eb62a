package com.weather.corgikit.sdui.rendernodes.routines

import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Formats the times and dates shown on routine cards; [LocalizedTimeFormatter] formats them in the
 * device's locale.
 */
interface TimeFormatter {
    fun formatTimeWithAmPm(dateTime: ZonedDateTime): String

    fun formatTimeWithoutAmPm(dateTime: ZonedDateTime): String

    fun formatMonthDay(date: LocalDate): String

    fun formatDate(date: LocalDate): String
}
