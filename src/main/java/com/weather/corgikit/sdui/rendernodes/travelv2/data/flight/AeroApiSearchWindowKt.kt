@file:JvmName("AeroApiSearchWindowKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** How many days after the search date to also query, alongside the search date itself. */
internal const val SEARCH_WINDOW_DAYS_AFTER = 2L

/** Furthest a status window may reach past the current time. */
internal val STATUS_END_BOUND: Duration = Duration.ofDays(2)

/** Kept back from [STATUS_END_BOUND] so the end never lands right on that limit. */
internal val END_BOUND_SAFETY_MARGIN: Duration = Duration.ofMinutes(5)

/** How far before and after a departure a status window reaches. */
private val STATUS_WINDOW_HALF_WIDTH: Duration = Duration.ofHours(12)

/** Furthest a status window may reach before the current time. */
internal val STATUS_START_BOUND: Duration = Duration.ofDays(10)

/**
 * Instant window for the flights endpoint, from UTC midnight of the day before [date] to UTC midnight
 * [SEARCH_WINDOW_DAYS_AFTER] days after it, clamped to the bounds allowed around [now].
 * Returns null when nothing of the range is left after clamping.
 */
internal fun aeroApiFlightsSearchWindow(date: LocalDate, now: Instant): AeroApiStatusWindow? {
    // The start is the later of UTC midnight of the day before and ten days before now. With now
    // at 10:00 UTC on day D and date D+3, start is midnight of D+2.
    val start = maxOf(
        date.minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant(),
        now.minus(STATUS_START_BOUND),
    )
    // In the same case, end is capped at 09:55 on D+2. With date D+4, start becomes midnight of
    // D+3, which is after end.
    val end = minOf(
        date.plusDays(SEARCH_WINDOW_DAYS_AFTER).atStartOfDay(ZoneOffset.UTC).toInstant(),
        now.plus(STATUS_END_BOUND).minus(END_BOUND_SAFETY_MARGIN),
    )
    // This is strict, so a zero-length range also returns null.
    if (!end.isAfter(start)) return null
    return AeroApiStatusWindow(start.toIso8601Seconds(), end.toIso8601Seconds())
}

/**
 * The scheduled-flights search window for AeroAPI's start/end params: from the day before [date]
 * to [SEARCH_WINDOW_DAYS_AFTER] days after it, as ISO dates.
 */
internal fun aeroApiSearchWindow(date: LocalDate): AeroApiSearchWindow =
    AeroApiSearchWindow(
        start = date.minusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE),
        end = date.plusDays(SEARCH_WINDOW_DAYS_AFTER).format(DateTimeFormatter.ISO_LOCAL_DATE),
    )

/**
 * Instant window of [STATUS_WINDOW_HALF_WIDTH] on each side of [departure], clamped to the bounds
 * allowed around [now]. Returns null when nothing of the range is left after clamping.
 */
internal fun aeroApiStatusWindow(departure: Instant, now: Instant): AeroApiStatusWindow? {
    // If departure is 45h after now, start is now+33h and end is capped at now+47h55m. At 60h,
    // start passes end and the result is null.
    val start = maxOf(departure.minus(STATUS_WINDOW_HALF_WIDTH), now.minus(STATUS_START_BOUND))
    val end = minOf(
        departure.plus(STATUS_WINDOW_HALF_WIDTH),
        now.plus(STATUS_END_BOUND).minus(END_BOUND_SAFETY_MARGIN),
    )
    if (!end.isAfter(start)) return null
    return AeroApiStatusWindow(start.toIso8601Seconds(), end.toIso8601Seconds())
}

/**
 * Sub-second parts are dropped, so ISO_INSTANT prints no fraction: 10:00:00.123Z becomes
 * 10:00:00Z.
 */
private fun Instant.toIso8601Seconds(): String =
    DateTimeFormatter.ISO_INSTANT.format(truncatedTo(ChronoUnit.SECONDS))
