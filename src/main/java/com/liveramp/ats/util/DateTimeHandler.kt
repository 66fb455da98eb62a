/*
 * Converts Calendar values to and from text in a fixed day-month-year-time-zone pattern, and
 * compares two such strings by the instants they name.
 */
package com.liveramp.ats.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal abstract class DateTimeHandler {

    companion object {

        fun calendarToDate(date: Calendar): String {

            // Day and month names follow the default locale, so dateToCalendar must parse under
            // the same locale to read this output back.
            return SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z",
                Locale.getDefault()
            ).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }.format(date.time)
        }

        /**
         * Unlike the other overload, this formats in the device's default time zone.
         */
        fun calendarToDate(date: Calendar, format: String): String {

            return SimpleDateFormat(
                format,
                Locale.getDefault()
            ).format(date.time)
        }

        @Throws(ParseException::class)
        fun dateToCalendar(date: String): Calendar {

            return SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z",
                Locale.getDefault()
            ).let {
                Calendar.getInstance(it.timeZone).apply {
                    time = it.parse(date)
                }
            }
        }

        @Throws(ParseException::class)
        fun isDateNewer(oldDate: String?, dateToCheck: String?): Boolean {
            // A null on either side counts as newer; equal instants return false, and unparseable
            // text throws ParseException.
            return if (oldDate != null && dateToCheck != null) {
                dateToCalendar(dateToCheck).after(dateToCalendar(oldDate))
            } else {
                true
            }
        }
    }
}
