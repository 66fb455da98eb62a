/*
 * Top-level helpers that turn a Time into a 0–23 hour and a zone ID into bracketed initials, and
 * tell whether one time comes earlier in the day than another.
 */
@file:JvmName("TimeKt")

package com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker

import java.util.TimeZone

fun convertTo24Hour(time: Time): Int {
    // With no format the hour is used as is. AM maps 12 to 0, and any other format counts as PM,
    // so 3 gives 15.
    if (time.format == null) {
        return time.hour
    } else if(time.format.equals("AM", true)) {
        if (time.hour == 12) {
            return 0
        }
        else {
            return time.hour
        }
    }
    else {
        if (time.hour == 12) {
            return 12
        }
        else {
            return time.hour + 12
        }
    }
}

// The same as convertTo24Hour(time), in the receiver form most callers use.
@JvmName("convertTo24HourOf")
fun Time.convertTo24Hour(): Int = convertTo24Hour(this)

// Abbreviates the zone's display name to the initials of its words, in parentheses.
fun possibleTimezoneIdentifier(zone: String?): String {
    return if (zone == null) {
        return ""
    } else {
        "(" + TimeZone.getTimeZone(zone).displayName.split(" ")
            .filter { it.isNotEmpty() }
            .joinToString("") { it.take(1).uppercase() } + ")"
    }
}

/**
 * True when this time comes earlier in the day than [other] (minutes compared on the 24-hour
 * clock): an arrival earlier than its departure lands on the next day.
 */
fun Time.compareTimes(other: Time): Boolean =
    convertTo24Hour(this) * 60 + minute < convertTo24Hour(other) * 60 + other.minute
