package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivity
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID

/**
 * Domain model representing a user's routine with all required attributes.
 */
data class Routine(
    val id: String,
    val eventName: String,
    val activity: RoutinesActivity,
    val location: RoutineLocationData?,
    val weatherWindow: RoutineWeatherWindowData,
    val repeatFrequency: RepeatFrequency,
    val repeatDaysOfWeek: Set<DayOfWeek>,
    val notificationTimings: Set<NotificationTiming>,
    val selectedWeatherDataPointIds: Set<String>,
    val createdAt: Long,
    val updatedAt: Long,
    val isActive: Boolean,
) {
    /**
     * EXPIRY_BUFFER_MILLIS is 900,000 ms (15 minutes). It is shared by the in-progress, ended and
     * expired checks so their boundaries line up.
     */
    companion object {
        /** Buffer before end time to consider an event as "ended" */
        const val EXPIRY_BUFFER_MILLIS: Long = 15 * 60 * 1000L
        const val FAR_FUTURE_THRESHOLD_MILLIS: Long = 15 * 24 * 60 * 60 * 1000L // 15 days in millis

        fun create(
            eventName: String,
            activity: RoutinesActivity,
            location: RoutineLocationData?,
            weatherWindow: RoutineWeatherWindowData,
            repeatFrequency: RepeatFrequency,
            repeatDaysOfWeek: Set<DayOfWeek>,
            notificationTimings: Set<NotificationTiming>,
            selectedWeatherDataPointIds: Set<String>,
            currentTimeMillis: Long = System.currentTimeMillis(),
        ): Routine {
            // Every new routine gets a random UUID id and starts active, with createdAt equal to
            // updatedAt.
            val id = UUID.randomUUID().toString()
            return Routine(
                id = id,
                eventName = eventName,
                activity = activity,
                location = location,
                weatherWindow = weatherWindow,
                repeatFrequency = repeatFrequency,
                repeatDaysOfWeek = repeatDaysOfWeek,
                notificationTimings = notificationTimings,
                selectedWeatherDataPointIds = selectedWeatherDataPointIds,
                createdAt = currentTimeMillis,
                updatedAt = currentTimeMillis,
                isActive = true,
            )
        }
    }

    /**
     * Resolves the zone to use for wall-clock math: the IANA id stored with the routine's
     * location. If it is absent or malformed, falls back to the device's current zone.
     */
    internal fun ianaZone(): ZoneId = location
        ?.ianaTimeZone
        ?.let { id -> runCatching { ZoneId.of(id) }.getOrNull() }
        ?: ZoneId.systemDefault()

    /**
     * Calculates the end time of the next occurrence that would be shown to the user.
     * For scheduled events, this is the occurrence being tracked.
     * For non-repeating events, this is the end date.
     */
    fun nextOccurrenceEndMillis(currentTimeMillis: Long): Long? {
        // For repeating routines, any missing hour or minute yields null. A non-repeating routine
        // returns its end date, which may itself be null.
        return when (repeatFrequency) {
            RepeatFrequency.DoesNotRepeat -> {
                // Non-repeating: use standard end date
                weatherWindow.endDateMillis
            }
            RepeatFrequency.Daily -> {
                // Daily repetition: calculate today's or next occurrence
                val startHour = weatherWindow.startHour ?: return null
                val startMinute = weatherWindow.startMinute ?: return null
                val endHour = weatherWindow.endHour ?: return null
                val endMinute = weatherWindow.endMinute ?: return null

                val zone = ianaZone()
                val startDateMillis = weatherWindow.startDateMillis

                // A future explicit start date marks the first occurrence.
                // Otherwise, if today's start time hasn't passed yet, use today's end,
                // else use tomorrow's end
                val nextOccurrenceDate = if (startDateMillis != null && startDateMillis > currentTimeMillis) {
                    Instant.ofEpochMilli(startDateMillis).atZone(zone).toLocalDate()
                } else {
                    val currentDateTime = Instant.ofEpochMilli(currentTimeMillis).atZone(zone)
                    val today = currentDateTime.toLocalDate()
                    val currentTime = currentDateTime.toLocalTime()
                    nextDailyDate(today, currentTime, startHour, startMinute)
                }

                // The end is placed on the same calendar date as the next start. java.time moves a
                // wall time that falls in a DST gap forward by the gap length. In an overlap, it
                // keeps the earlier offset.
                val endDateTime = nextOccurrenceDate
                    .atTime(endHour, endMinute)
                    .atZone(zone)

                endDateTime.toInstant().toEpochMilli()
            }
            RepeatFrequency.Weekly -> {
                // Weekly repetition: find the next occurring day at/after today
                if (repeatDaysOfWeek.isEmpty()) return null
                val startHour = weatherWindow.startHour ?: return null
                val startMinute = weatherWindow.startMinute ?: return null
                val endHour = weatherWindow.endHour ?: return null
                val endMinute = weatherWindow.endMinute ?: return null

                val zone = ianaZone()
                val startDateMillis = weatherWindow.startDateMillis

                val nextOccurrenceDate = if (startDateMillis != null && startDateMillis > currentTimeMillis) {
                    Instant.ofEpochMilli(startDateMillis).atZone(zone).toLocalDate()
                } else {
                    val currentDateTime = Instant.ofEpochMilli(currentTimeMillis).atZone(zone)
                    val today = currentDateTime.toLocalDate()
                    val currentTime = currentDateTime.toLocalTime()
                    nextWeeklyDate(today, currentTime, startHour, startMinute, repeatDaysOfWeek)
                }

                val endDateTime = nextOccurrenceDate
                    .atTime(endHour, endMinute)
                    .atZone(zone)

                endDateTime.toInstant().toEpochMilli()
            }
        }
    }

    /**
     * Calculates the start time in UTC milliseconds of the next occurrence that should be shown
     * to the user.
     *
     * - For any event, a configured start date that is still in the future is returned as is.
     * - For non-repeating events without such a start date: null.
     * - For daily/weekly repeating events: this is the next occurrence start time in the
     *   routine's timezone.
     */
    fun nextOccurrenceStartMillis(currentTimeMillis: Long): Long? {
        // Explicit start date always represents the next occurrence if it is in the future.
        weatherWindow.startDateMillis
            ?.takeIf { it > currentTimeMillis }
            ?.let { return it }

        return when (repeatFrequency) {
            RepeatFrequency.DoesNotRepeat -> {
                // Non-repeating events only track the explicit start date.
                null
            }
            RepeatFrequency.Daily -> {
                val startHour = weatherWindow.startHour ?: return null
                val startMinute = weatherWindow.startMinute ?: return null

                val zone = ianaZone()
                val currentDateTime = Instant.ofEpochMilli(currentTimeMillis).atZone(zone)
                val today = currentDateTime.toLocalDate()
                val currentTime = currentDateTime.toLocalTime()

                // A future explicit start date has already been returned above, so only today or
                // later dates derived from the current time reach here.
                val nextOccurrenceDate = nextDailyDate(today, currentTime, startHour, startMinute)

                nextOccurrenceDate
                    .atTime(startHour, startMinute)
                    .atZone(zone)
                    .toInstant()
                    .toEpochMilli()
            }
            RepeatFrequency.Weekly -> {
                // An empty day set is rejected before nextWeeklyDate, which would otherwise throw
                // from first() on an empty list.
                if (repeatDaysOfWeek.isEmpty()) return null
                val startHour = weatherWindow.startHour ?: return null
                val startMinute = weatherWindow.startMinute ?: return null

                val zone = ianaZone()
                val currentDateTime = Instant.ofEpochMilli(currentTimeMillis).atZone(zone)
                val today = currentDateTime.toLocalDate()
                val currentTime = currentDateTime.toLocalTime()

                val nextOccurrenceDate = nextWeeklyDate(today, currentTime, startHour, startMinute, repeatDaysOfWeek)

                nextOccurrenceDate
                    .atTime(startHour, startMinute)
                    .atZone(zone)
                    .toInstant()
                    .toEpochMilli()
            }
        }
    }

    private fun nextDailyDate(
        today: LocalDate,
        currentTime: LocalTime,
        startHour: Int,
        startMinute: Int,
    ): LocalDate {
        // LocalTime.of throws DateTimeException when the hour is outside 0..23 or the minute is
        // outside 0..59.
        val occurrenceStartToday = LocalTime.of(startHour, startMinute)
        // The comparison is strict. With start 08:00 and now exactly 08:00, the result is
        // tomorrow.
        return if (occurrenceStartToday.isAfter(currentTime)) today else today.plusDays(1)
    }

    private fun nextWeeklyDate(
        today: LocalDate,
        currentTime: LocalTime,
        startHour: Int,
        startMinute: Int,
        daysOfWeek: Set<DayOfWeek>,
    ): LocalDate {
        val todayDow = today.dayOfWeek
        val occurrenceStartToday = LocalTime.of(startHour, startMinute)
        // Today counts only if its start is strictly later than now. At exactly the start minute,
        // the search moves on to the next scheduled day.
        if (daysOfWeek.contains(todayDow) && occurrenceStartToday.isAfter(currentTime)) return today

        val sortedDays = daysOfWeek.sortedBy { it.value }
        // With no scheduled day later in the week, this wraps to the earliest one. For example, on
        // Friday (5) with days {Monday, Wednesday}, Monday is chosen and 7 - 5 + 1 = 3 days are
        // added. If today is the only scheduled day and its start has passed, the wrap lands on
        // today's weekday, giving 7 days.
        val nextDay = sortedDays.firstOrNull { it.value > todayDow.value } ?: sortedDays.first()
        val daysToAdd = if (nextDay.value > todayDow.value) {
            (nextDay.value - todayDow.value).toLong()
        } else {
            (7 - todayDow.value + nextDay.value).toLong()
        }
        return today.plusDays(daysToAdd)
    }

    /**
     * Calculates the effective end time for the most recent occurrence.
     *
     * For non-repeating events, this is the configured end date.
     * For daily/weekly repeating events, this is the end time on the most recent scheduled day
     * up to and including today, in the routine's timezone.
     */
    fun currentOccurrenceEndMillis(currentTimeMillis: Long): Long? {
        // If an explicit next occurrence is configured and still in the future, no occurrence is
        // current yet.
        val nextOccurrenceStart = weatherWindow.startDateMillis
        // Non-repeating routines are excluded because their current occurrence is always the
        // configured end date.
        if (repeatFrequency != RepeatFrequency.DoesNotRepeat &&
            nextOccurrenceStart != null &&
            nextOccurrenceStart > currentTimeMillis
        ) {
            return null
        }

        return when (repeatFrequency) {
            RepeatFrequency.DoesNotRepeat -> {
                // For non-repeating events, the current occurrence is the end date.
                weatherWindow.endDateMillis
            }
            RepeatFrequency.Daily -> {
                val endHour = weatherWindow.endHour ?: return null
                val endMinute = weatherWindow.endMinute ?: return null

                val zone = ianaZone()
                val today = Instant.ofEpochMilli(currentTimeMillis).atZone(zone).toLocalDate()

                // Today's end in the routine's zone is returned whether or not today's window has
                // started yet.
                today
                    .atTime(endHour, endMinute)
                    .atZone(zone)
                    .toInstant()
                    .toEpochMilli()
            }
            RepeatFrequency.Weekly -> {
                if (repeatDaysOfWeek.isEmpty()) return null
                val endHour = weatherWindow.endHour ?: return null
                val endMinute = weatherWindow.endMinute ?: return null

                val zone = ianaZone()
                val today = Instant.ofEpochMilli(currentTimeMillis).atZone(zone).toLocalDate()
                val todayDow = today.dayOfWeek
                // The most recent scheduled day at or before today. If none exists this week, take
                // the latest weekday, which refers to the previous week. For example, on Tuesday
                // (2) with days {Thursday, Saturday}, Saturday is chosen and 7 - (6 - 2) = 4 days
                // are subtracted.
                val previousDow = repeatDaysOfWeek
                    .filter { it.value <= todayDow.value }
                    .maxByOrNull { it.value }
                    ?: repeatDaysOfWeek.maxByOrNull { it.value }
                    ?: return null
                // A scheduled day equal to today subtracts 0, so today's own end is used even
                // before today's window has begun.
                val daysToSubtract = if (previousDow.value <= todayDow.value) {
                    (todayDow.value - previousDow.value).toLong()
                } else {
                    (7 - (previousDow.value - todayDow.value)).toLong()
                }
                val mostRecentDate = today.minusDays(daysToSubtract)

                mostRecentDate
                    .atTime(endHour, endMinute)
                    .atZone(zone)
                    .toInstant()
                    .toEpochMilli()
            }
        }
    }

    /**
     * Returns true when there is a configured bounded occurrence currently in progress and it has
     * not reached the expiry buffer before its end time.
     */
    fun isOccurrenceInProgress(currentTimeMillis: Long): Boolean {
        return when (repeatFrequency) {
            RepeatFrequency.DoesNotRepeat -> {
                // Both bounds are required; a one-time routine missing either one is never in
                // progress.
                val startDateMillis = weatherWindow.startDateMillis ?: return false
                val endDateMillis = weatherWindow.endDateMillis ?: return false
                // Both ends are inclusive, and the window closes 15 minutes early. For example,
                // with start 09:00 and end 10:00, this is true from 09:00 through 09:45.
                currentTimeMillis >= startDateMillis &&
                    currentTimeMillis <= endDateMillis - EXPIRY_BUFFER_MILLIS
            }
            RepeatFrequency.Daily, RepeatFrequency.Weekly -> {
                val startHour = weatherWindow.startHour ?: return false
                val startMinute = weatherWindow.startMinute ?: return false
                val endHour = weatherWindow.endHour ?: return false
                val endMinute = weatherWindow.endMinute ?: return false
                val explicitStartDate = weatherWindow.startDateMillis
                // A repeating routine whose explicit start date is still ahead has no occurrence
                // yet.
                if (explicitStartDate != null && explicitStartDate > currentTimeMillis) {
                    return false
                }

                val zone = ianaZone()
                val currentDate = Instant.ofEpochMilli(currentTimeMillis)
                    .atZone(zone)
                    .toLocalDate()

                // A weekly routine is in progress only on a scheduled weekday. The window is
                // always taken from today's date.
                if (repeatFrequency == RepeatFrequency.Weekly &&
                    !repeatDaysOfWeek.contains(currentDate.dayOfWeek)
                ) {
                    return false
                }

                val startMillis = currentDate.atTime(startHour, startMinute)
                    .atZone(zone)
                    .toInstant()
                    .toEpochMilli()
                val endMillis = currentDate.atTime(endHour, endMinute)
                    .atZone(zone)
                    .toInstant()
                    .toEpochMilli()

                currentTimeMillis >= startMillis &&
                    currentTimeMillis <= endMillis - EXPIRY_BUFFER_MILLIS
            }
        }
    }

    /**
     * Checks if the current occurrence has ended.
     */
    fun hasCurrentOccurrenceEnded(currentTimeMillis: Long): Boolean {
        // No computable end means the occurrence is not treated as ended. This covers missing
        // hours or minutes, an empty weekly day set, and a repeating routine whose start date is
        // still in the future.
        val endTimeMillis = currentOccurrenceEndMillis(currentTimeMillis) ?: return false
        // The boundary mirrors isOccurrenceInProgress. At exactly end minus 15 minutes, this gives
        // false while that method still gives true; one millisecond later the results flip.
        return currentTimeMillis > (endTimeMillis - EXPIRY_BUFFER_MILLIS)
    }

    /**
     * Checks if the event is fully expired.
     * For repeating events, they never expire.
     * For one-time events, check if end date has passed.
     */
    fun hasPermanentlyExpired(currentTimeMillis: Long): Boolean {
        return when (repeatFrequency) {
            RepeatFrequency.DoesNotRepeat -> {
                val endDateMillis = weatherWindow.endDateMillis ?: return false
                // Expiry uses the same 15 minute buffer. With no end date, a one-time routine
                // never expires.
                currentTimeMillis > (endDateMillis - EXPIRY_BUFFER_MILLIS)
            }
            else -> {
                // Repeating events never expire permanently
                false
            }
        }
    }

    /**
     * Checks if this is a far-future event (more than 15 days away).
     */
    fun isFarFutureEvent(currentTimeMillis: Long = System.currentTimeMillis()): Boolean {
        // The end date is preferred, and the start date is used when it is absent. With neither
        // set, the routine is not far future.
        val endMillis = weatherWindow.endDateMillis ?: weatherWindow.startDateMillis ?: return false
        // The threshold is now plus 1,296,000,000 ms (15 × 24 × 60 × 60 × 1000).
        val threshold = currentTimeMillis + FAR_FUTURE_THRESHOLD_MILLIS
        return endMillis > threshold
    }
}
