/*
 * Converts between the persisted Routine and the editable RoutinesFormState used by the setup
 * form. toFormState splits prefixed data-point ids into weather and health sets, and turns stored
 * epoch millis into a calendar date in the location's time zone. It also formats stored hours and
 * minutes as 12-hour text. toRoutine reverses these steps: it parses the time text with
 * RoutinesSetupViewModel.parseTimeString, re-adds the prefixes, and stamps times from the
 * TimeProvider. Both directions use the system time zone when the location has no zone id or the
 * id fails to parse.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineLocationData
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineWeatherWindowData
import com.weather.util.datetime.TimeProvider
import java.time.LocalDate

/** Format hour (0-23) and minute (0-59) as "9:00 AM", "1:30 PM", etc. Null values use defaults. */
private fun formatTimeFromHourMinute(hour: Int?, minute: Int?): String {
    // A missing hour defaults to 6, so a window with no stored times shows "6:00 AM".
    val h = hour ?: 6
    val m = minute ?: 0
    val amPm = if (h < 12) "AM" else "PM"
    // Hour 0 becomes "12 AM", hour 12 stays "12 PM", and hour 13 with minute 5 becomes "1:05 PM"
    // because the minute is padded to two digits.
    val h12 = when {
        h == 0 -> 12
        h > 12 -> h - 12
        else -> h
    }
    return "$h12:${m.toString().padStart(2, '0')} $amPm"
}

/** Convert Routine (persisted ID-based) to RoutinesFormState (editable) for the form. */
fun Routine.toFormState(): RoutinesFormState {
    // Ids with neither the "weather:" nor the "health:" prefix are dropped from both sets.
    val weatherMetrics = selectedWeatherDataPointIds
        .filter { it.startsWith("weather:") }
        .map { it.removePrefix("weather:") }
        .toSet()
    val healthAndSafety = selectedWeatherDataPointIds
        .filter { it.startsWith("health:") }
        .map { it.removePrefix("health:") }
        .toSet()
    // Reading the millis in the location's own zone keeps the date the user picked, even when the
    // device is in another zone. With no stored start date, the form opens on today.
    val selectedDate = weatherWindow.startDateMillis?.let { millis ->
        val tz = location?.ianaTimeZone?.let { tzId ->
            runCatching { java.time.ZoneId.of(tzId) }.getOrNull()
        } ?: java.time.ZoneId.systemDefault()
        java.time.Instant.ofEpochMilli(millis).atZone(tz).toLocalDate()
    } ?: LocalDate.now()
    // The repeat toggle loads on for a repeating routine, and the stored repeat days fill both the
    // reminder and repeat day sets.
    return RoutinesFormState(
        activity = activity,
        eventName = eventName,
        location = location?.let { loc ->
            RoutinesLocation(
                id = loc.placeId ?: loc.displayName,
                displayName = loc.displayName,
                placeId = loc.placeId,
                latitude = loc.latitude,
                longitude = loc.longitude,
                ianaTimeZone = loc.ianaTimeZone,
                countryCode = loc.countryCode
            )
        },
        eventReminderEnabled = repeatFrequency != RepeatFrequency.DoesNotRepeat,
        eventReminderDays = repeatDaysOfWeek,
        selectedDate = selectedDate,
        repeatDays = repeatDaysOfWeek,
        repeatEnabled = repeatFrequency != RepeatFrequency.DoesNotRepeat,
        startTime = formatTimeFromHourMinute(weatherWindow.startHour, weatherWindow.startMinute),
        endTime = formatTimeFromHourMinute(weatherWindow.endHour, weatherWindow.endMinute),
        alertTimings = notificationTimings,
        weatherMetrics = weatherMetrics,
        healthAndSafety = healthAndSafety
    )
}

/**
 * Convert RoutinesFormState (editable) to Routine (persisted ID-based).
 * @param existingId If non-null, reuses this id; otherwise generates a new id.
 */
fun RoutinesFormState.toRoutine(
    existingId: String?,
    timeProvider: TimeProvider
): Routine {
    // Each time string is parsed back into an hour and minute pair, the inverse of
    // formatTimeFromHourMinute.
    val (startHour, startMin) = RoutinesSetupViewModel.parseTimeString(startTime)
    val (endHour, endMin) = RoutinesSetupViewModel.parseTimeString(endTime)
    val selectedPoints = buildSet {
        addAll(weatherMetrics.map { "weather:$it" })
        addAll(healthAndSafety.map { "health:$it" })
    }
    // Repeat off gives DoesNotRepeat whatever days are set; all seven days selected gives Daily;
    // any other selection gives Weekly.
    val repeatFrequency = when {
        !repeatEnabled -> RepeatFrequency.DoesNotRepeat
        repeatDays.size == 7 -> RepeatFrequency.Daily
        else -> RepeatFrequency.Weekly
    }
    val nowMs = timeProvider.millis
    // The start and end both use the same selected date. With no date, both millis stay null.
    val (startDateMillis, endDateMillis) = selectedDate?.let { date ->
        val tz = location?.ianaTimeZone?.let { tzId ->
            runCatching { java.time.ZoneId.of(tzId) }.getOrNull()
        } ?: java.time.ZoneId.systemDefault()
        val startMillis = date.atTime(startHour, startMin).atZone(tz).toInstant().toEpochMilli()
        val endMillis = date.atTime(endHour, endMin).atZone(tz).toInstant().toEpochMilli()
        startMillis to endMillis
    } ?: (null to null)
    return Routine(
        id = existingId ?: java.util.UUID.randomUUID().toString(),
        eventName = eventName,
        activity = activity ?: RoutinesActivity("", ""),
        location = location?.let { loc ->
            RoutineLocationData(
                placeId = loc.placeId,
                displayName = loc.displayName,
                latitude = loc.latitude,
                longitude = loc.longitude,
                ianaTimeZone = loc.ianaTimeZone,
                countryCode = loc.countryCode
            )
        },
        weatherWindow = RoutineWeatherWindowData(
            startDateMillis = startDateMillis,
            startHour = startHour,
            startMinute = startMin,
            endDateMillis = endDateMillis,
            endHour = endHour,
            endMinute = endMin
        ),
        repeatFrequency = repeatFrequency,
        repeatDaysOfWeek = if (repeatEnabled) repeatDays else emptySet(),
        notificationTimings = alertTimings,
        selectedWeatherDataPointIds = selectedPoints,
        createdAt = nowMs,
        updatedAt = nowMs,
        isActive = true
    )
}
