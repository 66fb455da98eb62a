package com.moengage.platform.internal.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Current time of the system in milliseconds.
 * Uses System#currentTimeMillis()
 */
internal fun currentMillis(): Long = System.currentTimeMillis()

/**
 * gives the current seconds of the system
 */
fun currentSeconds(): Long {
    // Integer division truncates, e.g. 1,700,000,999 ms gives 1,700,000 s.
    return System.currentTimeMillis() / 1000
}

/**
 * gives the current hour of the system
 */

internal fun getTimeOfTheDay(): String {
    val calendar = Calendar.getInstance()
    // "HH" is the 24-hour hour, two digits, e.g. "09" or "21".
    val sdf = SimpleDateFormat("HH", Locale.getDefault())
    return sdf.format(calendar.time)
}

/**
 * gives the timezone difference of the device
 */

internal fun getTimeZoneOffSet(): Int {
    val currentTimeZone = TimeZone.getDefault()
    // Offset in milliseconds at the current instant, daylight saving included, e.g. UTC+5:30 gives
    // 19,800,000.
    return currentTimeZone.getOffset(System.currentTimeMillis())
}

/**
 * gives the current day of week
 */

internal fun getDayOfTheWeek(): String {
    // Locale.ENGLISH keeps names like "Monday" whatever the device language.
    val sdf = SimpleDateFormat("EEEE", Locale.ENGLISH)
    return sdf.format(Date())
}

/**
 * Converts the time of given seconds to iso format
 */
internal fun isoStringFromSeconds(seconds: Long): String {
    return formatToIso8601(Date(seconds * 1000))
}

/**
 * Gives the current time of device in the ISO format
 */

internal fun currentISOTime(): String {
    // current time;
    val currentTime = currentMillis()
    return getTimeInISO(currentTime)
}

/**
 * Converts the given time in millis to ISO format
 */
internal fun getTimeInISO(timeMillis: Long): String {
    val date = Date()
    date.time = timeMillis
    return formatToIso8601(date)
}

internal fun minutesToMillis(minutes: Long): Long {
    // E.g. 2 minutes gives 120 seconds, then 120,000 ms.
    return secondsToMillis(minutes * 60)
}

internal fun secondsToMillis(seconds: Long): Long {
    return seconds * 1000
}

/**
 * Converts a milliseconds to a date and time string.
 */

internal fun millisToDateString(millisSeconds: Long): String {
    val formatter: DateFormat =
        SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    // Formatted in the device's default time zone.
    calendar.timeInMillis = millisSeconds
    return formatter.format(calendar.time)
}

/**
 * Converts an ISO date-time string to epoch time in seconds.
 */

internal fun secondsFromIsoString(isoString: String): Long {
    return milliSecondsFromIsoString(isoString) / 1000
}

/**
 * Converts an ISO date-time string to epoch time in milliseconds.
 */

internal fun milliSecondsFromIsoString(isoString: String): Long {
    // check input string ends with Z if not add at the end
    var strTime = isoString
    // Input without a trailing "Z" gets one, so it is read as UTC.
    if (!strTime.endsWith("Z")) {
        strTime = "${strTime}Z"
    }
    val date = parseIsoStringToDate(strTime)
    return date.time
}
