/*
 * Builds display text for a time picker from an hour, a minute and optional meridiem strings. Each
 * public formatter joins the same three private pieces (hour, minute and meridiem suffix), and the
 * zoned overloads then add the initials from possibleTimezoneIdentifier. The 24-hour setting is
 * read from TimeFormatProvider on every call, so one instance renders differently if that setting
 * changes.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.TimeFormatProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JsonClass(generateAdapter = true)
data class Time(
    val hour: Int,
    val minute: Int,
    val format: String? = null,
    val shortFormat: String? = null
): KoinComponent {
    /**
     * Koin resolves this lazily on first access, so Koin must be started before any formatter
     * runs. As a body property it is left out of equals, copy and the JSON adapter.
     */
    val timeProvider: TimeFormatProvider by inject()

    private fun getDisplayHour(): String {
        return if (timeProvider.is24HourDisplay()) {
            // In 24-hour mode a PM hour gains 12, except 12 itself, so 3 PM gives 15. Any other
            // AM format maps 12 to 00, and other hours are zero-padded, so 7 gives 07.
            if (format.equals("PM", true)) {
                if (hour != 12) (hour + 12).toString() else hour.toString()
            } else if (hour == 12 && format.equals("AM", true)) {
                "00"
            } else if (hour < 10) {
                "0$hour"
            } else {
                hour.toString()
            }
        } else {
            if (hour < 10) {
                "0$hour"
            } else {
                hour.toString()
            }
        }
    }

    private fun getDisplayMinute(): String {
        return if (minute < 10) "0$minute" else minute.toString()
    }

    private fun getDisplayFormat(isShort: Boolean): String {
        var displayFormat = ""
        // A suffix appears only in 12-hour mode, always lowercased. A null format or shortFormat
        // gives empty text.
        if (!timeProvider.is24HourDisplay()) {
            if (isShort) {
                displayFormat = shortFormat?.lowercase() ?: ""
            } else {
                displayFormat = format?.lowercase() ?: ""
            }
        }
        return displayFormat
    }

    fun formatHourLong(timeZone: String?): String {
        val displayHour = getDisplayHour()
        val displayMinute = getDisplayMinute()
        val displayFormat = getDisplayFormat(false)
        return "$displayHour:$displayMinute $displayFormat ${possibleTimezoneIdentifier(timeZone)}"
    }

    fun formatHourLong(): String {
        // Unlike the zoned overload, this one joins the suffix with no space and adds no zone.
        return "${getDisplayHour()}:${getDisplayMinute()}${getDisplayFormat(false)}"
    }

    fun formatHourShort(timeZone: String?): String {
        val displayHour = getDisplayHour()
        val displayMinute = getDisplayMinute()
        val displayFormat = getDisplayFormat(true)
        return "$displayHour:$displayMinute$displayFormat ${possibleTimezoneIdentifier(timeZone)}"
    }

    fun formatHourShort(addPlus: Boolean, timeZone: String?): String {
        val displayHour = getDisplayHour()
        val displayMinute = getDisplayMinute()
        val displayFormat = getDisplayFormat(true)
        val plusDay = if (addPlus) " +1" else ""
        return "$displayHour:$displayMinute$displayFormat ${possibleTimezoneIdentifier(timeZone)}$plusDay"
    }
}
