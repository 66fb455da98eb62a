package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineWeatherWindowData
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private const val MINUTES_PER_DAY = 1440

/**
 * Duration in minutes of the routine's weather window, computed from its start/end hour and
 * minute. Falls back to [defaultMinutes] if either hour is missing. Handles windows that cross
 * midnight by adding a day to the end time.
 */
fun Routine.suggestedTimeActivityDurationMinutes(defaultMinutes: Int = 120): Int {
    val window = weatherWindow
    // A missing minute counts as 0, so an hour of 7 alone means 07:00.
    val startMinutes = window.startHour?.let { hour ->
        hour * 60 + (window.startMinute ?: 0)
    } ?: return defaultMinutes
    val endMinutes = window.endHour?.let { hour ->
        hour * 60 + (window.endMinute?.toInt() ?: 0)
    } ?: return defaultMinutes
    // Equal start and end counts as a full 1440-minute day, not zero. Example: 22:00 to 02:00
    // gives 120 + 1440 - 1320 = 240.
    return if (endMinutes > startMinutes) {
        endMinutes - startMinutes
    } else {
        (endMinutes + MINUTES_PER_DAY) - startMinutes
    }
}

/**
 * Start of the window in UTC: the start of [selectedDate] in [zone] when it lies after today,
 * otherwise the current time floored to the minute.
 */
fun suggestedTimeWindowStartUtc(
    nowEpochMillis: Long,
    zone: ZoneId,
    selectedDate: LocalDate?,
): String {
    val now = Instant.ofEpochMilli(nowEpochMillis)
    // Today is taken in zone, so near midnight the comparison follows that zone's date, not the
    // UTC date.
    val todayInZone = now.atZone(zone).toLocalDate()
    val startInstant = if (selectedDate != null && selectedDate.isAfter(todayInZone)) {
        selectedDate.atStartOfDay(zone).toInstant()
    } else {
        now.truncatedTo(ChronoUnit.MINUTES)
    }
    return startInstant
        .atOffset(ZoneOffset.UTC)
        .format(WINDOW_START_FORMATTER)
}

// The quoted `Z` is a literal suffix, not a zone pattern; values are already at UTC.
private val WINDOW_START_FORMATTER: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'")
