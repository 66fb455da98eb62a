/*
 * Implements TimeFormatter as a singleton that hands every call to DateFormatters.Localized.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.util.datetime.DateFormatters

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

object LocalizedTimeFormatter : TimeFormatter {

    override fun formatTimeWithAmPm(dateTime: ZonedDateTime): String {
        return DateFormatters.Localized.formatHourMinuteAmPm(dateTime)
    }

    override fun formatTimeWithoutAmPm(dateTime: ZonedDateTime): String {
        return DateFormatters.Localized.formatHourMinuteNoAmPm(dateTime)
    }

    override fun formatMonthDay(date: LocalDate): String {
        // A LocalDate carries no time or zone, so it is placed at midnight in the device's default
        // zone before it is formatted.
        val zonedDate = date.atStartOfDay(ZoneId.systemDefault())
        return DateFormatters.Localized.formatMMMd(zonedDate)
    }

    /**
     * The result is the weekday text, then a comma and a space, then the month-day text, both
     * formatted from the same midnight instant.
     */
    override fun formatDate(date: LocalDate): String {
        val zonedDate = date.atStartOfDay(ZoneId.systemDefault())
        val dayOfWeek = DateFormatters.Localized.formatE(zonedDate)
        val monthDay = DateFormatters.Localized.formatMMMd(zonedDate)
        return "$dayOfWeek, $monthDay"
    }
}
