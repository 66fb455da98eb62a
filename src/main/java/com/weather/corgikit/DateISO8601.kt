/*
 * Extensions on a nullable DateISO8601 that either format its zoned date through
 * DateFormatters.Localized or rebuild it with a picker Time and zone. Most formatters return "--"
 * when the receiver or its date is null. formatDateTimeWithTime, formatMonthWithTime,
 * formatMonthWithTimeAndZone, formatMMddyyyy and toEpochSecond return null in that case, and
 * convertUtcToEpochSecond returns 0. The top-level wrappers forward to the extensions so callers
 * can pass the date as an argument.
 */
package com.weather.corgikit

import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.convertTo24Hour
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.possibleTimezoneIdentifier
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * Keeps only the receiver's calendar date and attaches a new time and zone. A null time gives
 * midnight. A null zone id, or one that ZoneId.of rejects, gives the system default zone.
 */
fun DateISO8601?.formatDateTimeWithTime(
    time: Time?,
    timeZone: String?,
): DateISO8601? {
    val dateTime =
        this?.date?.let { date ->
            val kotlinTime =
                time?.let {
                    // LocalTime.of needs an hour from 0 to 23, so the picker hour goes through
                    // convertTo24Hour. The minute is used as it is. Out-of-range values make
                    // LocalTime.of throw.
                    LocalTime.of(convertTo24Hour(time), time.minute)
                }
            val timeZoneId = zoneIdOfOrNull(timeZone)
            // toLocalDate drops the original zone. The date as seen in the old zone is set in the
            // new zone, so the instant can move.
            if (kotlinTime != null) {
                java.time.ZonedDateTime.of(
                    date.toLocalDate(),
                    kotlinTime,
                    timeZoneId,
                )
            } else {
                java.time.ZonedDateTime.of(
                    date.toLocalDate(),
                    LocalTime.MIDNIGHT,
                    timeZoneId,
                )
            }
        }
    return dateTime?.let {
        DateISO8601(it)
    }
}

/**
 * Joins the localized month and day with the Time's long hour in the given zone, then uppercases
 * the whole string.
 */
fun DateISO8601?.formatMonthWithTime(
    time: Time,
    timeZone: String?,
): String? {
    return this?.date?.let { date ->
        val dateString = DateFormatters.Localized.formatMMMdd(date)
        "$dateString, ${time.formatHourLong(timeZone)}".uppercase()
    }
}

fun DateISO8601?.formatMonthWithTimeAndZone(timeZone: String? = null): String? {
    return this?.date?.let {
        // Without a zone id, the device's default time zone is used
        val tz = timeZone?.let { id -> TimeZone.getTimeZone(id) } ?: TimeZone.getDefault()
        // Takes the current wall-clock time in the chosen zone, so the result depends on when this
        // is called. Only the receiver's date is kept. TimeZone.getTimeZone returns GMT for an id
        // it does not recognise.
        val time = ZonedDateTime.now(tz.toZoneId())
        val t =
            LocalTime.of(
                time.hour,
                time.minute,
                time.second,
            )
        // atZone moves a wall time that falls in a daylight-saving gap forward by the length of
        // the gap.
        val zone = LocalDateTime.of(it.toLocalDate(), t).atZone(tz.toZoneId())
        "${
            DateFormatters.Localized.formatMonthWithTimeAndZone(
                zone.toEpochSecond(),
                tz.toZoneId(),
            )
        } ${possibleTimezoneIdentifier(timeZone)}"
    }
}

fun DateISO8601?.formatMonthDayOfMonthWithTimeAndZone(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatMonthDayOfMonthWithTimeAndZone(
            it.toEpochSecond(),
        )
    } ?: "--"
}

fun DateISO8601?.formatMMddyyyy(): String? {
    return this?.date?.let {
        DateFormatters.Localized.formatMMddyyyy(it)
    }
}

fun DateISO8601?.formatMMdd(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatMMdd(it)
    } ?: "--"
}

fun DateISO8601?.formatHourShort(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatHourShort(it)
    } ?: "--"
}

// The call forms the graph and table models write: formatHourShort(date) and so on.
@JvmName("formatMMddOf")
fun formatMMdd(dateTime: DateISO8601?): String = dateTime.formatMMdd()

@JvmName("formatDayShortOf")
fun formatDayShort(dateTime: DateISO8601?): String = dateTime.formatDayShort()

@JvmName("formatHourLongOf")
fun formatHourLong(dateTime: DateISO8601?): String = dateTime.formatHourLong()

@JvmName("formatHourShortOf")
fun formatHourShort(dateTime: DateISO8601?): String = dateTime.formatHourShort()

fun DateISO8601?.formatHourMedium(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatHourMedium(it)
    } ?: "--"
}

fun DateISO8601?.formatHourLong(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatHourLong(it)
    } ?: "--"
}

fun DateISO8601?.formatDayShort(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatDayShort(it)
    } ?: "--"
}

fun DateISO8601?.formatMMMd(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatMMMd(it)
    } ?: "--"
}

fun DateISO8601?.formatEEEEMMMd(): String {
    return this?.date?.let {
        DateFormatters.Localized.formatEEEE_MMM_d(it)
    } ?: "--"
}

/**
 * Epoch seconds do not depend on zone. The result is null when the receiver or its date is null.
 */
fun DateISO8601?.toEpochSecond(): Long? = this?.date?.toEpochSecond()

/**
 * The receiver is epoch milliseconds, not seconds. The default zone is read on each call.
 */
fun Long.toZonedDateTime(zoneId: ZoneId = TimeZone.getDefault().toZoneId()): ZonedDateTime {
    return Instant.ofEpochMilli(this).atZone(zoneId)
}

/**
 * Moving to UTC does not change the epoch second. A null receiver or date gives 0, which cannot be
 * told apart from the epoch itself.
 */
fun DateISO8601?.convertUtcToEpochSecond(): Long {
    return this?.date?.withZoneSameInstant(ZoneOffset.UTC)?.toInstant()?.epochSecond ?: 0
}

fun DateISO8601?.format12HourLong(): String {
    return this?.date?.let {
        DateFormatters.Localized.format12HourLong(it)
    } ?: "--"
}

/**
 * Converts to UTC first so the printed wall-clock time is UTC rather than the date's own zone.
 */
fun DateISO8601?.formatToUTC(): String {
    return this?.date?.withZoneSameInstant(ZoneOffset.UTC)?.let {
        DateFormatters.Localized.format_yyyy_MM_dd_HH_mm_ss_SSS(it)
    } ?: "--"
}

@Suppress("TooGenericExceptionCaught")
private fun zoneIdOfOrNull(zoneId: String?): ZoneId {
    if (zoneId == null) {
        return ZoneId.systemDefault()
    }
    return try {
        ZoneId.of(zoneId)
    } catch (e: Exception) {
        ZoneId.systemDefault()
    }
}
