package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.location.formatRoutineLocationForDisplay
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.util.ui.ResourceProvider
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Maps [Routine] domain models to [RoutineDriverItemData] view models for the drivers card.
 *
 * This mapper handles the two-step pattern for displaying drivers:
 * 1. [toDriverItemData] - Creates minimal placeholder (immediate display on entry)
 * 2. [toDriverItemData] - Creates complete data when API returns (replaces placeholder)
 */
class MainRoutineDriverItemMapper(
    private val timeFormatter: TimeFormatter = LocalizedTimeFormatter,
    private val resourceProvider: ResourceProvider,
    private val appStateRepository: AppStateRepository,
    private val clock: Clock = Clock.systemDefaultZone()
) : RoutineDriverItemMapper {

    /**
     * Creates a minimal driver item immediately when entering Home tab.
     *
     * Used for instant display while API data loads. Uses "⋯" placeholders
     * instead of empty strings.
     */
    override fun toDriverItemData(routine: Routine): RoutineDriverItemData {
        val times = formatTimeWindowPair(routine)

        return RoutineDriverItemData(
            id = routine.id,
            title = routine.eventName,
            location = formatLocation(routine),
            temperature = PLACEHOLDER_TEMPERATURE, // Show "⋯" until API loads
            weatherIconCode = PLACEHOLDER_WEATHER_ICON_CODE, // Use a valid icon code even when placeholder
            precipitation = PLACEHOLDER_PRECIPITATION, // Show "⋯" until API loads
            humidity = PLACEHOLDER_HUMIDITY, // Show "⋯" until API loads
            windSpeed = PLACEHOLDER_WIND_SPEED, // Show "⋯" until API loads
            nextDate = formatNextDate(routine),
            startTime = times.first,
            endTime = times.second,
            timezone = getTimezoneAbbreviation(routine),
            isRecurring = routine.repeatFrequency != RepeatFrequency.DoesNotRepeat,
            repeatFrequency = routine.repeatFrequency,
            repeatDaysOfWeek = routine.repeatDaysOfWeek,
            impactLevel = null,  // Placeholder - will show neutral styling until API loads
            isLoading = true,
            nextOccurrenceLocalDate = nextOccurrenceLocalDate(routine),
            scheduleLabel = formatSchedule(routine, showEndTime = true)
        )
    }

    /**
     * Calculates the time used to order a routine.
     *
     * If an occurrence is currently in progress, the current time is returned,
     * otherwise the next occurrence start.
     */
    override fun calculateMembershipMillis(routine: Routine, currentTimeMillis: Long): Long =
        if (routine.isOccurrenceInProgress(currentTimeMillis)) {
            // An in-progress routine returns now, so it sorts ahead of every routine whose next
            // start is later.
            currentTimeMillis
        } else {
            // Long.MAX_VALUE puts routines with no next occurrence last in the ordering.
            routine.nextOccurrenceStartMillis(currentTimeMillis) ?: Long.MAX_VALUE
        }

    /**
     * Calculates the next occurrence time for a routine to determine when to rotate to the next one.
     *
     * While the current occurrence hasn't ended, its end time is used (falling back to the
     * next occurrence start); otherwise the next occurrence start.
     */
    override fun calculateNextOccurrenceMillis(routine: Routine, currentTimeMillis: Long): Long =
        if (!routine.hasCurrentOccurrenceEnded(currentTimeMillis)) {
            // Current occurrence is still running - rotate away once it ends.
            routine.currentOccurrenceEndMillis(currentTimeMillis)
                ?: routine.nextOccurrenceStartMillis(currentTimeMillis)
        } else {
            // Current occurrence has ended (or no occurrence exists) - next one is the occurrence start
            routine.nextOccurrenceStartMillis(currentTimeMillis)
        } ?: Long.MAX_VALUE  // null → Long.MAX_VALUE

    /**
     * Maps a routine to driver item data, using [summary] when it is available.
     */
    override fun toDriverItemData(
        routine: Routine,
        summary: RoutineSummaryResponse?,
        unitSystem: AppState.UnitSystem,
        hasFetchFailed: Boolean,
        farFutureShowsCheckBackSoon: Boolean
    ): RoutineDriverItemData {
        // The far-future check runs before the summary is looked at, so a fetched summary is never
        // shown for a far-future routine.
        if (routine.isFarFutureEvent(clock.millis())) {
            val base = toDriverItemData(routine)
            if (farFutureShowsCheckBackSoon) {
                // With the check-back-soon option the item is marked unavailable and carries no
                // day count.
                return base.copy(isLoading = false, showCheckBackSoon = true)
            }
            // The clock is read again here, so this may be a few milliseconds later than the
            // reading used for the far-future check.
            val now = clock.millis()
            // A null next start leaves daysUntilNext null.
            val nextMillis = routine.nextOccurrenceStartMillis(now)
            // Whole days until the next occurrence, rounded up
            val daysUntilNext = nextMillis?.let { millis ->
                ((millis - now + DAY_MILLIS - 1) / DAY_MILLIS).toInt().coerceAtLeast(1)
            }
            // Ceiling division: 36 hours ahead gives (129600000 + 86399999) / 86400000 = 2 days. A
            // start at or before now is raised to 1.
            return base.copy(isLoading = false, daysUntilImpactAvailable = daysUntilNext)
        }
        return when {
            // A summary wins over hasFetchFailed, so a stale failure flag never hides data that
            // did arrive.
            summary != null -> mapWithSummary(routine, summary, unitSystem)
            hasFetchFailed -> toDriverItemData(routine).copy(
                showCheckBackSoon = true,
                isLoading = false
            )
            // Fetch not started yet or in-flight: return minimal item
            else -> toDriverItemData(routine)
        }
    }

    /**
     * Formats a routine's weather API summary into driver item data.
     */
    private fun mapWithSummary(
        routine: Routine,
        summary: RoutineSummaryResponse,
        unitSystem: AppState.UnitSystem
    ): RoutineDriverItemData {
        val times = formatTimeWindowPair(routine)

        return RoutineDriverItemData(
            id = routine.id,
            title = routine.eventName,
            location = formatLocation(routine),
            temperature = summary.temperatureAvg?.let { temp ->
                resourceProvider.string(
                    "UnitOfMeasure:degreesUnit",
                    mapOf("value" to temp.toInt())
                )
            } ?: PLACEHOLDER_TEMPERATURE,
            weatherIconCode = summary.iconCode ?: PLACEHOLDER_WEATHER_ICON_CODE,
            precipitation = summary.precipChance?.let { "${it.toInt()}%" } ?: PLACEHOLDER_PRECIPITATION,
            humidity = summary.humidityAvg?.let { "${it.toInt()}%" } ?: PLACEHOLDER_HUMIDITY,
            windSpeed = summary.windSpeedMax?.let { wind ->
                val unitLabel = if (unitSystem == AppState.UnitSystem.Metric) "Common:kphAbrv" else "Common:mphAbrv"
                resourceProvider.string(unitLabel, mapOf("value" to wind.toInt()))
            } ?: PLACEHOLDER_WIND_SPEED,
            uvIndex = summary.uvIndexMax?.let { uv ->
                resourceProvider.string(
                    "Routine:uvIndexChip",
                    mapOf("value" to uv.toInt())
                )
            },
            nextDate = formatNextDate(routine),
            startTime = times.first,
            endTime = times.second,
            timezone = getTimezoneAbbreviation(routine),
            isRecurring = routine.repeatFrequency != RepeatFrequency.DoesNotRepeat,
            repeatFrequency = routine.repeatFrequency,
            repeatDaysOfWeek = routine.repeatDaysOfWeek,
            impactLevel = summary.activityIndex?.toInt()?.let { mapActivityIndexToImpactLevel(it) },
            isLoading = false,
            nextOccurrenceLocalDate = nextOccurrenceLocalDate(routine),
            scheduleLabel = formatSchedule(routine, showEndTime = true)
        )
    }

    /**
     * Returns the occurrence date to use for weather API (summary) for [routine].
     *
     * While the current occurrence hasn't ended this is the date of its end (or of the next
     * occurrence start when no end is known), otherwise the date of the next occurrence start,
     * in the routine's time zone.
     */
    override fun nextOccurrenceLocalDate(routine: Routine): LocalDate? {
        val now = clock.millis()
        val zone = routine.ianaZone()
        val millis = when {
            // Ended is tested first, so the end time is only used while an occurrence is still
            // running.
            routine.hasCurrentOccurrenceEnded(now) -> routine.nextOccurrenceStartMillis(now)
            else -> routine.currentOccurrenceEndMillis(now) ?: routine.nextOccurrenceStartMillis(now)
        }
        // The date is taken in the routine's zone, not the device zone. An end at 23:30 in the
        // routine's zone keeps that day even where the device clock has moved on.
        return millis?.let { Instant.ofEpochMilli(it).atZone(zone).toLocalDate() }
    }

    /**
     * Maps a routine for a specific day (summary already fetched elsewhere).
     */
    override fun toDriverItemDataForDate(
        routine: Routine,
        summary: RoutineSummaryResponse?,
        unitSystem: AppState.UnitSystem,
        targetDate: LocalDate,
        isBeyondForecastHorizon: Boolean,
        hasFetchFailed: Boolean,
        farFutureShowsCheckBackSoon: Boolean
    ): RoutineDriverItemData {
        val displayDate = formatDate(targetDate)
        // Beyond the forecast horizon, any summary passed in is ignored.
        if (isBeyondForecastHorizon) {
            if (farFutureShowsCheckBackSoon) {
                return toDriverItemData(routine).copy(
                    nextDate = displayDate,
                    isLoading = false,
                    showCheckBackSoon = true
                )
            }
            val zone = routine.ianaZone()
            val today = LocalDate.now(clock.withZone(zone))
            // "Today" is taken in the routine's zone. A target date of today or earlier gives 0 or
            // less, which is raised to 1.
            val daysUntil = ChronoUnit.DAYS.between(today, targetDate).toInt()
            return toDriverItemData(routine).copy(
                nextDate = displayDate,
                daysUntilImpactAvailable = daysUntil.coerceAtLeast(1),
                isLoading = false
            )
        }
        return when {
            summary != null -> mapWithSummary(routine, summary, unitSystem).copy(nextDate = displayDate)
            // No summary yet (not started / in-flight / failed): use base item with targetDate
            else -> {
                val base = toDriverItemData(routine)
                // Without a summary, hasFetchFailed alone decides between the available and
                // unavailable flags.
                base.copy(
                    nextDate = displayDate,
                    isLoading = !hasFetchFailed,
                    showCheckBackSoon = hasFetchFailed
                )
            }
        }
    }

    override fun formatDateShort(date: LocalDate): String = timeFormatter.formatMonthDay(date)

    /**
     * Formats the routine's weather window as a start/end pair in the routine's time zone.
     *
     * The start time only carries AM/PM when it differs from the end time's.
     */
    override fun formatTimeWindowPair(routine: Routine): Pair<String, String> {
        val weatherWindow = routine.weatherWindow
        // All-day windows skip time formatting and return the fixed pair "All" / "Day".
        if (weatherWindow.isAllDay) {
            return "All" to "Day"
        }
        val zone = routine.ianaZone()
        val today = LocalDate.now(clock.withZone(zone))
        // Missing window fields default to a 9:00–10:00 window.
        val startHour = weatherWindow.startHour ?: 9
        val startMinute = weatherWindow.startMinute ?: 0
        val endHour = weatherWindow.endHour ?: 10
        val endMinute = weatherWindow.endMinute ?: 0
        // Both ends use today's date in the routine's zone, so formatting follows that zone's
        // offset for today. A time inside a daylight-saving gap is shifted forward by
        // ZonedDateTime.of.
        val start = ZonedDateTime.of(today.year, today.monthValue, today.dayOfMonth, startHour, startMinute, 0, 0, zone)
        val end = ZonedDateTime.of(today.year, today.monthValue, today.dayOfMonth, endHour, endMinute, 0, 0, zone)
        // AM/PM is repeated on the start only when start and end fall on different sides of noon.
        // For example, 9:30–10:15 shows "9:30" and "10:15 AM".
        val startText = if ((start.hour < 12) != (end.hour < 12)) {
            timeFormatter.formatTimeWithAmPm(start)
        } else {
            timeFormatter.formatTimeWithoutAmPm(start)
        }
        return startText to timeFormatter.formatTimeWithAmPm(end)
    }

    /**
     * Lower activity index means higher impact: 4 and below is High, 5–6 is Moderate, 7 and above
     * is Low.
     */
    override fun mapActivityIndexToImpactLevel(activityIndex: Int): ImpactLevel = when {
        activityIndex <= 4 -> ImpactLevel.High
        activityIndex <= 6 -> ImpactLevel.Moderate
        else -> ImpactLevel.Low
    }

    private fun formatDate(date: LocalDate) = timeFormatter.formatDate(date)

    /**
     * When there is no next occurrence, the date text is empty.
     */
    private fun formatNextDate(routine: Routine): String =
        nextOccurrenceLocalDate(routine)?.let { formatDate(it) } ?: ""

    private fun formatLocation(routine: Routine): String {
        // A missing or empty display name returns the literal "Routine:location" without
        // consulting app state.
        val displayName = routine.location?.displayName?.takeIf { it.isNotEmpty() }
            ?: return "Routine:location"
        // A blank geoIP country is passed on as null.
        val geoIPCountry = appStateRepository.snapshot().geoIPCountry.takeUnless { it.isBlank() }
        return formatRoutineLocationForDisplay(displayName, geoIPCountry, routine.location?.countryCode)
    }

    /**
     * Short name of the routine's zone as it stands now, e.g. "EST" or "EDT" for America/New_York.
     */
    private fun getTimezoneAbbreviation(routine: Routine): String =
        ZonedDateTime.now(clock.withZone(routine.ianaZone())).format(DateTimeFormatter.ofPattern("zzz"))

    /**
     * The schedule line: next date and time window, e.g. "Mon, Jun 15 9:00-10:00 AM", with the
     * zone in parentheses for routines that do not repeat. Without showEndTime only the start time
     * is given; an all-day window reads "All Day".
     */
    private fun formatSchedule(routine: Routine, showEndTime: Boolean): String {
        val (start, end) = formatTimeWindowPair(routine)
        val timeWindow = when {
            routine.weatherWindow.isAllDay -> "$start $end"
            showEndTime -> "$start-$end"
            else -> start
        }
        val base = listOf(formatNextDate(routine), timeWindow).filter { it.isNotBlank() }.joinToString(" ")
        val timezone = getTimezoneAbbreviation(routine)
        return if (timezone.isNotBlank() && routine.repeatFrequency == RepeatFrequency.DoesNotRepeat) "$base ($timezone)" else base
    }

    /**
     * Creates a placeholder driver item when user is not logged in.
     */
    override fun createNotLoggedInPlaceholder(): RoutineDriverItemData = RoutineDriverItemData(
        id = "placeholder_not_logged_in",
        title = "Your New Activity",
        location = "{{user's home location}}",
        temperature = PLACEHOLDER_TEMPERATURE,
        weatherIconCode = PLACEHOLDER_WEATHER_ICON_CODE,
        precipitation = PLACEHOLDER_PRECIPITATION,
        humidity = PLACEHOLDER_HUMIDITY,
        windSpeed = PLACEHOLDER_WIND_SPEED,
        nextDate = "",
        startTime = "9:00", // Default time
        endTime = "10:00 AM", // Default time
        impactLevel = null,
        isLoading = false
    )

    /**
     * Creates a placeholder driver item for "Add New Activity" when user is logged in but has no routines.
     */
    override fun createEmptyStatePlaceholder(): RoutineDriverItemData = RoutineDriverItemData(
        id = "placeholder_empty",
        title = "My New Activity",
        location = "{{user's home location}}",
        temperature = PLACEHOLDER_TEMPERATURE,
        weatherIconCode = PLACEHOLDER_WEATHER_ICON_CODE,
        precipitation = PLACEHOLDER_PRECIPITATION,
        humidity = PLACEHOLDER_HUMIDITY,
        windSpeed = PLACEHOLDER_WIND_SPEED,
        nextDate = "", // Empty - no specific date for default placeholder
        startTime = "9:00", // Default time
        endTime = "10:00 AM", // Default time
        impactLevel = null,
        isLoading = false
    )

    companion object {
        // 24 × 60 × 60 × 1000 milliseconds.
        private const val DAY_MILLIS = 86400000L

        // Placeholder values shown when real data isn't available
        private const val PLACEHOLDER_TEMPERATURE = "⋯"
        private const val PLACEHOLDER_PRECIPITATION = "⋯"
        private const val PLACEHOLDER_HUMIDITY = "⋯"
        private const val PLACEHOLDER_WIND_SPEED = "⋯"
        private const val PLACEHOLDER_WEATHER_ICON_CODE = 34 // Use a valid icon code even when placeholder

        private const val AMERICA_IANA_TIME_ZONE_PREFIX = "America/"
    }
}
