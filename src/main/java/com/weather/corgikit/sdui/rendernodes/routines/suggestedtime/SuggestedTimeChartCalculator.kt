package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Pure calculation helpers for suggested-time chart layout, hour snapping, and time labels.
 *
 * All geometry is hour-based: the chart shows a 24-hour forecast strip and an activity window of
 * whole hours. One hour maps to [DEFAULT_HOUR_WIDTH_DP] of horizontal scroll travel.
 */
object SuggestedTimeChartCalculator {

    const val DEFAULT_HOUR_WIDTH_DP = 29f

    /** Scrollable forecast span in hours. */
    const val SCROLL_RANGE_HOURS = 24

    /** Hour interval between clock labels on the chart axis. */
    const val AXIS_LABEL_HOUR_INTERVAL = 6

    // Insight-copy thresholds shared by resolveInsightCase.
    const val INSIGHT_GREAT_MIN_SCORE = 0.85f
    const val INSIGHT_FAIR_MIN_SCORE = 0.55f
    const val INSIGHT_BETTER_MIN_DELTA = 0.05f

    /**
     * Minimum improvement of the suggested window over the scheduled window, used by
     * [isAlreadyOptimal]. Distinct from [INSIGHT_BETTER_MIN_DELTA], which [resolveInsightCase] uses.
     */
    const val NO_BETTER_TIME_MIN_IMPROVEMENT = 0.05f

    /**
     * Minimum screen hours between "now" and a clock label while the now marker is shown.
     */
    const val MIN_HOURS_BETWEEN_NOW_AND_CLOCK_LABEL = 3

    /** Activity-bar height range: low scores → floor, high scores → ceiling. */
    const val BAR_MIN_HEIGHT_DP = 27f
    const val BAR_MAX_HEIGHT_DP = 81f

    /** Maps a forecast score in `0..1` to bar height in dp (floor 27 dp, ceiling 81 dp). */
    fun barHeightDp(score: Float): Float =
        BAR_MIN_HEIGHT_DP + (score.coerceIn(0f, 1f) * (BAR_MAX_HEIGHT_DP - BAR_MIN_HEIGHT_DP))

    private const val MILLIS_PER_HOUR = 60L * 60L * 1000L
    private const val MINUTES_PER_HOUR = 60f

    /** Width in dp of a window whose duration is rounded up to whole hours. */
    fun windowWidthDp(durationMinutes: Int, hourWidthDp: Float = DEFAULT_HOUR_WIDTH_DP): Float =
        roundUpToWholeHourMinutes(durationMinutes) / MINUTES_PER_HOUR * hourWidthDp

    /**
     * Half of the amount by which [windowWidthDp] exceeds [viewportWidthDp]; zero when it fits.
     */
    fun peekDp(windowWidthDp: Float, viewportWidthDp: Float): Float =
        ((windowWidthDp - viewportWidthDp) / 2f).coerceAtLeast(0f)

    /** Rounds a duration up to a whole-hour block length in minutes. */
    fun roundUpToWholeHourMinutes(durationMinutes: Int): Int {
        // Integer ceiling to whole hours: 60 → 60, 61 → 120, 0 → 0.
        val wholeHours = (durationMinutes + 59) / 60
        return wholeHours * 60
    }

    /** Furthest scrollable start offset in hours for a rounded duration. */
    fun maxStartHours(durationMinutes: Int): Float {
        val roundedMinutes = roundUpToWholeHourMinutes(durationMinutes)
        // Durations over 24 h would give a negative limit. The floor at 0 keeps coerceIn's range
        // valid, e.g. 1500 min → 25 h → 0.
        return (SCROLL_RANGE_HOURS - (roundedMinutes / MINUTES_PER_HOUR)).coerceAtLeast(0f)
    }

    /** Snaps a fractional hour offset to the nearest whole hour. */
    fun snapToHour(hoursFromNow: Float): Float = hoursFromNow.roundToInt().toFloat()

    /** Clamps a start offset so the filled window stays within the forecast scroll range. */
    fun clampStartHours(startHours: Float, durationMinutes: Int): Float = startHours
        .coerceIn(0f, maxStartHours(durationMinutes))

    /** Builds a whole-hour window from a scroll offset in dp and the current rounded duration. */
    fun selectedWindowForOffset(
        offsetDp: Float,
        nowHourStartEpochMillis: Long,
        durationMinutes: Int,
        hourWidthDp: Float = DEFAULT_HOUR_WIDTH_DP,
    ): SuggestedTimeWindow {
        val roundedMinutes = roundUpToWholeHourMinutes(durationMinutes)
        val snappedHours = snapToHour(offsetDp / hourWidthDp)
        // Duration is already rounded here; rounding again in maxStartHours leaves it unchanged.
        // For 90 minutes the rounded length is 120, so the start is limited to 0..22 h.
        val clampedHours = clampStartHours(snappedHours, roundedMinutes)
        // clampedHours is a whole number here, so toLong drops nothing.
        val startEpochMillis = nowHourStartEpochMillis + (clampedHours * MILLIS_PER_HOUR).toLong()
        return SuggestedTimeWindow(startEpochMillis = startEpochMillis, durationMinutes = roundedMinutes)
    }

    /** Default scroll offset (dp) from the suggested window's start. */
    fun defaultScrollOffsetDp(
        suggestedWindow: SuggestedTimeWindow,
        nowHourStartEpochMillis: Long,
        hourWidthDp: Float = DEFAULT_HOUR_WIDTH_DP,
    ): Float {
        // Floors rather than rounds, so a suggested start 2.5 h after the now-hour opens at hour 2
        // (58 dp at 29 dp/hour). A start before the now-hour clamps to 0.
        val hoursFromNow = (suggestedWindow.startEpochMillis - nowHourStartEpochMillis).toFloat() / MILLIS_PER_HOUR
        val clampedHours = clampStartHours(
            startHours = hoursFromNow.let(::floor),
            durationMinutes = suggestedWindow.durationMinutes,
        )
        return clampedHours * hourWidthDp
    }

    /** Horizontal dp distance from the rail start to the sun marker; null when outside the scroll range. */
    fun sunMarkerOffsetDp(
        sunEpochMillis: Long,
        nowHourStartEpochMillis: Long,
        hourWidthDp: Float = DEFAULT_HOUR_WIDTH_DP,
    ): Float? {
        val hoursFromNow = (sunEpochMillis - nowHourStartEpochMillis).toFloat() / MILLIS_PER_HOUR
        // Both ends are inclusive. A marker exactly 24 h out sits at 696 dp.
        if (hoursFromNow < 0f || hoursFromNow > SCROLL_RANGE_HOURS.toFloat()) {
            return null
        }
        return hoursFromNow * hourWidthDp
    }

    /** Formats a window's start time, e.g. `Fri, 9am`. */
    fun formatStartTimeLabel(
        window: SuggestedTimeWindow,
        zoneId: String,
        locale: Locale = Locale.US,
    ): String {
        // An unknown zone id falls back to UTC instead of throwing.
        val zone = runCatching { ZoneId.of(zoneId) }.getOrDefault(ZoneId.of("UTC"))
        val start = Instant.ofEpochMilli(window.startEpochMillis).atZone(zone)
        val dayLabel = start.format(DateTimeFormatter.ofPattern("EEE", locale))
        return "$dayLabel, ${formatHour(start, locale)}"
    }

    /** Formats a window's start-to-end span, e.g. `Fri, 9am-1pm`. */
    fun formatTimeRangeLabel(
        window: SuggestedTimeWindow,
        zoneId: String,
        locale: Locale = Locale.US,
    ): String {
        val zone = runCatching { ZoneId.of(zoneId) }.getOrDefault(ZoneId.of("UTC"))
        val start = Instant.ofEpochMilli(window.startEpochMillis).atZone(zone)
        val end = Instant.ofEpochMilli(window.endEpochMillis).atZone(zone)
        // The day comes from the start only, so a span crossing midnight shows the start's day.
        val dayLabel = start.format(DateTimeFormatter.ofPattern("EEE", locale))
        return "$dayLabel, ${formatHour(start, locale)}-${formatHour(end, locale)}"
    }

    private fun formatHour(time: ZonedDateTime, locale: Locale): String {
        // Whole hours omit minutes; any other minute keeps them, as in 9:30.
        val pattern = if (time.minute == 0) "ha" else "h:mma"
        return time.format(DateTimeFormatter.ofPattern(pattern, locale))
    }

    /**
     * Maps hour-rating means to an [SuggestedTimeInsightCase]; null when not insight-eligible.
     *
     * Eligibility requires a non-null [scheduledMean] and a non-null [bestMean]. Thresholds:
     * best ≤ [fairMinScore] → NoGoodTime; best beats scheduled by > [minDelta] → BetterFair below
     * [greatMinScore], BetterOptimal at/above it; otherwise the scheduled mean picks
     * ScheduledGood/Fair by its own band.
     */
    fun resolveInsightCase(
        scheduledMean: Float?,
        bestMean: Float?,
        greatMinScore: Float = INSIGHT_GREAT_MIN_SCORE,
        fairMinScore: Float = INSIGHT_FAIR_MIN_SCORE,
        minDelta: Float = INSIGHT_BETTER_MIN_DELTA,
    ): SuggestedTimeInsightCase? {
        scheduledMean ?: return null
        bestMean ?: return null
        return when {
            // This branch is checked first, so a best mean at or below the fair score yields
            // NoGoodTime even when it beats the scheduled mean by more than minDelta.
            bestMean <= fairMinScore -> SuggestedTimeInsightCase.NoGoodTime
            bestMean - scheduledMean > minDelta -> {
                if (bestMean >= greatMinScore) {
                    SuggestedTimeInsightCase.BetterOptimal
                } else {
                    SuggestedTimeInsightCase.BetterFair
                }
            }
            // Reached only when the best mean is not more than minDelta above the scheduled mean.
            // A scheduled mean below fairMinScore then yields null.
            scheduledMean >= greatMinScore -> SuggestedTimeInsightCase.ScheduledGood
            scheduledMean >= fairMinScore -> SuggestedTimeInsightCase.ScheduledFair
            else -> null
        }
    }

    /**
     * The activity token for the insight copy: unchanged when it starts the copy, otherwise with
     * its first character lowercased.
     */
    fun insightActivityToken(
        resolvedActivityName: String,
        activityAtStart: Boolean,
    ): String = if (activityAtStart) {
        resolvedActivityName
    } else {
        // An empty name comes back empty.
        resolvedActivityName.replaceFirstChar { it.lowercaseChar() }
    }

    /**
     * The viewed day's full name for a non-today open (`"Tuesday"`); null when the viewed day is
     * today or when no viewed day is loaded.
     */
    fun insightDayName(
        viewedDate: LocalDate?,
        today: LocalDate,
        locale: Locale = Locale.US,
    ): String? = viewedDate?.takeIf { it != today }
        ?.dayOfWeek
        ?.getDisplayName(TextStyle.FULL, locale)

    /**
     * Mean board score across hours that overlap the window; null when no hours fall in it.
     */
    fun meanScoreInWindow(ratings: List<SuggestedTimeHourRating>, window: SuggestedTimeWindow): Float? {
        val inWindow = ratings.filter { rating ->
            val hourEnd = rating.hourStartEpochMillis + MILLIS_PER_HOUR
            // The overlap test is half-open. For a 9–11 window, hours 9 and 10 count, but 8
            // (ending at 9) and 11 do not. A partly covered hour weighs the same as a full one.
            rating.hourStartEpochMillis < window.endEpochMillis && hourEnd > window.startEpochMillis
        }
        if (inWindow.isEmpty()) {
            return null
        }
        return inWindow.map { it.score }.average().toFloat()
    }

    /**
     * Whether the board shows no meaningful improvement over the scheduled hours.
     * Uses board hour scores only; false when either window has no rated hours.
     */
    fun isAlreadyOptimal(
        ratings: List<SuggestedTimeHourRating>,
        suggestedWindow: SuggestedTimeWindow,
        scheduledWindow: SuggestedTimeWindow,
        minImprovement: Float = NO_BETTER_TIME_MIN_IMPROVEMENT,
    ): Boolean {
        val scheduledMean = meanScoreInWindow(ratings, scheduledWindow) ?: return false
        val suggestedMean = meanScoreInWindow(ratings, suggestedWindow) ?: return false
        // Strict comparison. An improvement equal to minImprovement does not count as already
        // optimal.
        return suggestedMean - scheduledMean < minImprovement
    }

    /**
     * Whether a wall-clock label may render in this hour's column.
     *
     * Labels only fall on multiples of [AXIS_LABEL_HOUR_INTERVAL], never before "now", and, while
     * the now marker shows, not within [MIN_HOURS_BETWEEN_NOW_AND_CLOCK_LABEL] hours of it.
     *
     * @param wallClockHour the forecast hour's wall clock (0..23).
     * @param hoursFromNow screen-hour index minus the rendered now-hour index; negative before "now".
     * @param showsNowMarker whether the now marker is shown.
     */
    fun shouldShowClockLabel(
        wallClockHour: Int,
        hoursFromNow: Int,
        showsNowMarker: Boolean,
    ): Boolean {
        if (hoursFromNow < 0) {
            return false
        }
        if (showsNowMarker && hoursFromNow == 0) {
            return false
        }
        // Only wall-clock hours 0, 6, 12 and 18 qualify.
        if (wallClockHour % AXIS_LABEL_HOUR_INTERVAL != 0) {
            return false
        }
        // With the marker shown, hours 1 and 2 after now are also kept clear. Without it, a label
        // may fall on the now column.
        return !showsNowMarker || hoursFromNow >= MIN_HOURS_BETWEEN_NOW_AND_CLOCK_LABEL
    }
}
