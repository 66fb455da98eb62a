package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivity
import com.weather.upsx.model.LocationPayload
import com.weather.upsx.model.RepeaterPayload
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SchedulePayload
import com.weather.util.logging.Logger
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Mapper for converting between RoutinePayload and Routine domain objects.
 *
 * This handles the translation between the backend API format and the
 * app's internal Routine model.
 */
class RoutineMapper(
    private val logger: Logger,
    private val zoneId: ZoneId = ZoneId.systemDefault()
) {

    companion object {
        private const val TAG = "RoutineMapper"
        private val META_TAGS = listOf("routines")
        /**
         * toPayload checks outgoing activity ids against this set; cycling and walking have
         * translation keys in mapActivityTypeToTranslationKey but are not in it, so they are sent
         * as custom.
         */
        private val SUPPORTED_BACKEND_TYPES = setOf("running", "hiking", "golf", "tennis", "gardening", "custom")
    }

    /**
     * Convert RoutinePayload to Routine domain object.
     */
    fun toDomain(payload: RoutinePayload, localPlaceId: String? = null): Routine {
        // Captured once so that createdAt and updatedAt fall back to the same instant when either
        // timestamp is missing or unparsable.
        val now = System.currentTimeMillis()

        // Selected weather data points are not carried in the payload, so they always come back empty,
        // and every mapped routine is marked active.
        return Routine(
            id = payload.id ?: "",
            eventName = payload.name, // API sends "name", we map to eventName
            activity = RoutinesActivity(
                id = payload.type,
                name = mapActivityTypeToTranslationKey(payload.type)
            ),
            location = mapLocation(payload.location, localPlaceId),
            weatherWindow = mapWeatherWindow(payload.schedule, payload.location.timezone),
            repeatFrequency = mapRepeatFrequency(payload.schedule.repeater),
            repeatDaysOfWeek = mapDaysOfWeek(payload.schedule.repeater.days),
            notificationTimings = mapNotificationTimings(payload.schedule.leadHours),
            selectedWeatherDataPointIds = emptySet(),
            createdAt = parseTimestamp(payload.createdAt) ?: now,
            updatedAt = parseTimestamp(payload.updatedAt) ?: now,
            isActive = true
        )
    }

    /**
     * Convert Routine domain object to RoutinePayload.
     *
     * @param routine The routine to convert
     * @param forCreate If true, excludes the ID (for create requests). If false, includes ID (for update requests).
     */
    fun toPayload(routine: Routine, forCreate: Boolean = false): RoutinePayload {
        // A null domain location is sent as an empty display name, 0.0 coordinates and the
        // constructor's zone id, so the payload always carries a location.
        return RoutinePayload(
            // Only include ID for updates, not creates
            id = if (forCreate) null else routine.id,
            name = routine.eventName, // Map eventName -> name for API
            // Unsupported activity types are sent to the backend as "custom"
            type = resolveSupportedType(routine.activity.id),
            location = LocationPayload(
                displayName = routine.location?.displayName ?: "",
                latitude = routine.location?.latitude ?: 0.0,
                longitude = routine.location?.longitude ?: 0.0,
                timezone = routine.location?.ianaTimeZone ?: zoneId.id
            ),
            schedule = mapSchedule(routine)
        )
    }

    /**
     * Known types get a namespaced translation key; any other type is logged and capitalized, so
     * "yoga" becomes "Yoga".
     */
    private fun mapActivityTypeToTranslationKey(type: String): String {
        return when (type) {
            // ActivityHub activities use the ActivityHub namespace
            "running" -> "ActivityHub:running"
            "cycling" -> "ActivityHub:cycling"
            "walking" -> "ActivityHub:walking"
            "gardening" -> "ActivityHub:gardening"
            "golf" -> "ActivityHub:golf"
            "tennis" -> "ActivityHub:tennis"
            "hiking" -> "ActivityHub:hiking"
            // Custom activities use Routines namespace
            "custom" -> "Routine:customActivity"
            else -> {
                logger.w(TAG, META_TAGS) { "Unknown activity type=$type, falling back to capitalized" }
                type.replaceFirstChar { it.uppercase() }
            }
        }
    }

    /**
     * Branch order matters: an inactive repeater yields DoesNotRepeat even with seven days,
     * exactly seven list entries of any value count as Daily, and an active repeater with no days
     * also falls through to DoesNotRepeat.
     */
    private fun mapRepeatFrequency(repeater: RepeaterPayload): RepeatFrequency {
        return when {
            !repeater.isActive -> RepeatFrequency.DoesNotRepeat
            repeater.days.size == 7 -> RepeatFrequency.Daily
            repeater.days.isNotEmpty() -> RepeatFrequency.Weekly
            else -> RepeatFrequency.DoesNotRepeat
        }
    }

    /**
     * Indices outside 0..6 are dropped and duplicates collapse in the set; this is the inverse of
     * mapDayOfWeekToIndices.
     */
    private fun mapDaysOfWeek(days: List<Int>): Set<DayOfWeek> {
        return days.mapNotNull { dayIndex ->
            when (dayIndex) {
                0 -> DayOfWeek.SUNDAY
                1 -> DayOfWeek.MONDAY
                2 -> DayOfWeek.TUESDAY
                3 -> DayOfWeek.WEDNESDAY
                4 -> DayOfWeek.THURSDAY
                5 -> DayOfWeek.FRIDAY
                6 -> DayOfWeek.SATURDAY
                else -> null
            }
        }.toSet()
    }

    /**
     * A null list means no notifications, while an empty list means fifteen minutes before,
     * matching how mapLeadHours encodes that timing. A 0 is dropped, exact hour values map
     * directly, and anything else is snapped, so 12 goes through mapToClosestTiming and becomes
     * TwelveHoursBefore.
     */
    private fun mapNotificationTimings(leadHours: List<Int>?): Set<NotificationTiming> {
        return when {
            leadHours == null -> emptySet()
            leadHours.isEmpty() -> setOf(NotificationTiming.FifteenMinutesBefore)
            else -> leadHours.mapNotNull { hours ->
                when (hours) {
                    0 -> null
                    1 -> NotificationTiming.OneHourBefore
                    3 -> NotificationTiming.ThreeHoursBefore
                    6 -> NotificationTiming.SixHoursBefore
                    24 -> NotificationTiming.OneDayBefore
                    else -> mapToClosestTiming(hours)
                }
            }.toSet()
        }
    }

    /**
     * Upper bounds pick the bucket: 2 gives one hour, 5 gives six hours, 18 gives twelve hours and
     * 30 gives one day; zero or negative values land on one hour.
     */
    private fun mapToClosestTiming(hours: Int): NotificationTiming {
        return when {
            hours <= 2 -> NotificationTiming.OneHourBefore
            hours <= 4 -> NotificationTiming.ThreeHoursBefore
            hours <= 8 -> NotificationTiming.SixHoursBefore
            hours <= 18 -> NotificationTiming.TwelveHoursBefore
            else -> NotificationTiming.OneDayBefore
        }
    }

    /**
     * An unparsable time zone id falls back to the constructor's zone instead of failing the whole
     * mapping.
     */
    private fun mapWeatherWindow(schedule: SchedulePayload, locationTimezone: String?): RoutineWeatherWindowData {
        val timezone = locationTimezone?.let {
            try { ZoneId.of(it) } catch (e: Exception) { zoneId }
        } ?: zoneId

        return try {
            val instant = Instant.parse(schedule.startsAtUTC)
            val localDateTime = instant.atZone(timezone)
            // The end is the start plus the duration in seconds, so a 22:30 local start with 90
            // minutes gives an end hour of 0 and end minute of 0.
            val endInstant = instant.plusSeconds(schedule.durationMinutes * 60L)
            val endLocalDateTime = endInstant.atZone(timezone)

            RoutineWeatherWindowData(
                isAllDay = false,
                startDateMillis = instant.toEpochMilli(),
                startHour = localDateTime.hour,
                startMinute = localDateTime.minute,
                endDateMillis = endInstant.toEpochMilli(),
                endHour = endLocalDateTime.hour,
                endMinute = endLocalDateTime.minute
            )
        } catch (e: DateTimeParseException) {
            // Only parse failures are caught here; the routine still maps, with a default window
            // instead of times.
            logger.e(TAG, META_TAGS, e) { "Invalid date format from API: ${schedule.startsAtUTC}" }
            RoutineWeatherWindowData()
        }
    }

    private fun mapLocation(location: LocationPayload, placeId: String? = null): RoutineLocationData {
        return RoutineLocationData(
            placeId = placeId,
            displayName = location.displayName,
            latitude = location.latitude,
            longitude = location.longitude,
            ianaTimeZone = location.timezone
        )
    }

    private fun mapSchedule(routine: Routine): SchedulePayload {
        // Duration is computed before the start is snapped, so snapping shifts the start without
        // changing the length.
        val durationMinutes = calculateDurationMinutes(routine.weatherWindow)
        val timezone = routine.location?.ianaTimeZone?.let {
            try { ZoneId.of(it) } catch (e: Exception) { zoneId }
        } ?: zoneId

        // Create the start time at a 15-minute aligned boundary
        val startsAtUTC = if (routine.weatherWindow.startDateMillis != null) {
            // Use the stored timestamp but align to 15-minute boundaries
            val snappedStartMillis = (routine.weatherWindow.startDateMillis / (15 * 60 * 1000)) * (15 * 60 * 1000)
            // Integer division floors the stored timestamp to a multiple of 900000 ms, so a start
            // at 10:07:30 UTC is sent as 10:00:00.
            DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(snappedStartMillis))
        } else {
            // Missing hour or minute default to 0, and the minute is floored to a quarter hour, so
            // 37 becomes 30.
            val startHour = routine.weatherWindow.startHour ?: 0
            val startMinute = routine.weatherWindow.startMinute ?: 0
            // Snap to 15-minute boundary (0, 15, 30, 45)
            val snappedMinute = (startMinute / 15) * 15
            // Without a stored timestamp the date comes from the repeat settings, evaluated
            // against today in the routine's zone.
            val nextDate = calculateNextOccurrenceDate(routine, timezone)
            val dateTime = nextDate.atTime(startHour, snappedMinute)
            // Convert to instant in the routine's timezone
            val zonedDateTime = dateTime.atZone(timezone)
            // The local wall-clock time is resolved in the routine's time zone and then formatted
            // as a UTC instant.
            val instant = zonedDateTime.toInstant()
            DateTimeFormatter.ISO_INSTANT.format(instant)
        }

        return SchedulePayload(
            startsAtUTC = startsAtUTC,
            durationMinutes = durationMinutes,
            repeater = mapRepeater(routine),
            leadHours = if (routine.notificationTimings.all { it == NotificationTiming.None }) null else mapLeadHours(routine.notificationTimings)
        )
    }

    /**
     * Daily writes all seven indices, which mapRepeatFrequency reads back as Daily; Weekly with no
     * selected days writes an active repeater with no days, which reads back as DoesNotRepeat.
     */
    private fun mapRepeater(routine: Routine): RepeaterPayload {
        return when (routine.repeatFrequency) {
            RepeatFrequency.DoesNotRepeat -> RepeaterPayload(
                isActive = false,
                days = emptyList()
            )
            RepeatFrequency.Daily -> RepeaterPayload(
                isActive = true,
                days = listOf(0, 1, 2, 3, 4, 5, 6)
            )
            RepeatFrequency.Weekly -> RepeaterPayload(
                isActive = true,
                days = mapDayOfWeekToIndices(routine.repeatDaysOfWeek)
            )
        }
    }

    /**
     * Indices are returned in ascending order, Sunday first.
     */
    private fun mapDayOfWeekToIndices(daysOfWeek: Set<DayOfWeek>): List<Int> {
        return daysOfWeek.map { dayOfWeek ->
            when (dayOfWeek) {
                DayOfWeek.SUNDAY -> 0
                DayOfWeek.MONDAY -> 1
                DayOfWeek.TUESDAY -> 2
                DayOfWeek.WEDNESDAY -> 3
                DayOfWeek.THURSDAY -> 4
                DayOfWeek.FRIDAY -> 5
                DayOfWeek.SATURDAY -> 6
            }
        }.sorted()
    }

    private fun mapLeadHours(timings: Set<NotificationTiming>): List<Int> {
        // FifteenMinutesBefore overrides every other timing and is encoded as an empty list, so
        // {FifteenMinutesBefore, OneHourBefore} round-trips to {FifteenMinutesBefore} alone.
        if (timings.contains(NotificationTiming.FifteenMinutesBefore)) {
            return emptyList()
        }
        return timings.mapNotNull { timing ->
            when (timing) {
                NotificationTiming.None -> null
                NotificationTiming.FifteenMinutesBefore -> null
                NotificationTiming.OneHourBefore -> 1
                NotificationTiming.ThreeHoursBefore -> 3
                NotificationTiming.SixHoursBefore -> 6
                NotificationTiming.TwelveHoursBefore -> 12
                NotificationTiming.OneDayBefore -> 24
            }
        }.sorted()
    }

    /**
     * The stored timestamps win when both are present, giving whole minutes, with negative spans
     * clamped to 0.
     */
    private fun calculateDurationMinutes(window: RoutineWeatherWindowData): Int {
        val start = window.startDateMillis
        val end = window.endDateMillis

        return when {
            start != null && end != null -> {
                ((end - start) / (60 * 1000)).toInt().coerceAtLeast(0)
            }
            else -> {
                val startHour = window.startHour ?: 0
                val startMinute = window.startMinute ?: 0
                val endHour = window.endHour ?: startHour
                val endMinute = window.endMinute ?: startMinute

                // Wall-clock arithmetic is used here: 22:00 to 01:30 gives 90 - 1320 = -1230, and
                // adding 1440 gives 210. A missing end equals the start, so the result becomes a
                // full 1440 minutes.
                var durationMinutes = (endHour * 60 + endMinute) - (startHour * 60 + startMinute)
                if (durationMinutes <= 0) {
                    durationMinutes += 24 * 60 // Add 24 hours for overnight events
                }
                durationMinutes.coerceAtLeast(0)
            }
        }
    }

    private fun calculateNextOccurrenceDate(routine: Routine, zoneId: ZoneId): LocalDate {
        // Only weekly routines with selected days can move off today; every other case returns
        // today.
        val today = LocalDate.now(zoneId)

        return when {
            // One-time event - use today
            routine.repeatFrequency == RepeatFrequency.DoesNotRepeat -> today

            // Daily - use today
            routine.repeatFrequency == RepeatFrequency.Daily -> today

            // Weekly with specific days - find next occurrence
            routine.repeatDaysOfWeek.isNotEmpty() -> {
                val currentDayOfWeek = today.dayOfWeek
                val todayIsApplicable = routine.repeatDaysOfWeek.contains(currentDayOfWeek)

                if (todayIsApplicable) {
                    today
                } else {
                    // Find next applicable day
                    val sortedDays = routine.repeatDaysOfWeek.sortedBy { it.value }
                    // DayOfWeek values run from Monday as 1 to Sunday as 7. If today is Friday (5)
                    // and the days are Monday and Wednesday, no day is later in the week, so
                    // Monday wraps and the date moves 7 - 5 + 1 = 3 days ahead.
                    val nextDay = sortedDays.firstOrNull { it.value > currentDayOfWeek.value }
                        ?: sortedDays.first() // Wrap to next week

                    val daysUntilNext = if (nextDay.value > currentDayOfWeek.value) {
                        nextDay.value - currentDayOfWeek.value
                    } else {
                        7 - currentDayOfWeek.value + nextDay.value
                    }

                    today.plusDays(daysUntilNext.toLong())
                }
            }

            else -> today
        }
    }

    private fun parseTimestamp(timestamp: String?): Long? {
        // A missing timestamp returns null without logging; only malformed ones are logged, and
        // the caller substitutes the current time in both cases.
        if (timestamp == null) return null
        return try {
            Instant.parse(timestamp).toEpochMilli()
        } catch (e: DateTimeParseException) {
            logger.e(TAG, META_TAGS, e) { "Invalid timestamp format: $timestamp" }
            null
        }
    }

    /**
     * Resolve an activity ID to a supported backend type.
     * Supported types: running, hiking, golf, tennis, gardening, custom
     * Any other type is mapped to "custom".
     */
    private fun resolveSupportedType(activityId: String): String {
        // Any id outside the supported set is sent as "custom", so "cycling" is sent as "custom".
        return if (activityId in SUPPORTED_BACKEND_TYPES) activityId else "custom"
    }
}
