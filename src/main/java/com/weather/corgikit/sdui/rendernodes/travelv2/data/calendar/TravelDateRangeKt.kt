package com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar

import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Generates [monthCount] [YearMonth] values starting from [startMonth].
 */
fun generateCalendarMonths(startMonth: YearMonth, monthCount: Int): List<YearMonth> =
    (0 until monthCount).map { startMonth.plusMonths(it.toLong()) }

/**
 * Resolves the visual [DayCellState] for [date].
 *
 * @param date   The calendar day to evaluate.
 * @param range  Current selection (start and end may be null).
 * @param today  Current local date — dates before this are [DayCellState.Past].
 */
fun resolveDayCellState(
    date: LocalDate,
    range: TravelDateRange,
    today: LocalDate,
): DayCellState {
    val start = range.start
    val end = range.end

    return when {
        // Order matters: a selected start before today still renders as Past.
        date.isBefore(today) -> DayCellState.Past
        start == null -> DayCellState.Selectable
        // With only a start chosen, that day alone is highlighted.
        end == null -> when (date) {
            start -> DayCellState.RangeStart
            else -> DayCellState.Selectable
        }
        start == end -> when (date) {
            start -> DayCellState.SingleDay
            else -> DayCellState.Selectable
        }
        date == start -> DayCellState.RangeStart
        date == end -> DayCellState.RangeEnd
        // Dates outside the range fall through to Selectable, as do middle dates when end precedes
        // start.
        date.isAfter(start) && date.isBefore(end) -> DayCellState.InRange
        else -> DayCellState.Selectable
    }
}

/**
 * Converts this calendar-day [TravelDateRange] to a pair of RFC3339 UTC instants.
 *
 * Departure is anchored to the start of the start date in [zoneId]; return to 23:59:59 of the end
 * date in [zoneId]. Throws [IllegalArgumentException] when either date is missing.
 */
fun TravelDateRange.toLegDates(zoneId: ZoneId): Pair<String, String> {
    val startDate = start ?: throw IllegalArgumentException("toLegDates requires a start date")
    val endDate = end ?: throw IllegalArgumentException("toLegDates requires an end date")
    // In a UTC+2 zone, the departure becomes 22:00:00Z on the previous day.
    val departure = startDate.atStartOfDay(zoneId).toInstant()
    // In a UTC+2 zone, end date D becomes D at 21:59:59Z.
    val returnInstant = endDate.atTime(23, 59, 59).atZone(zoneId).toInstant()
    return departure.toRfc3339Utc() to returnInstant.toRfc3339Utc()
}

/**
 * ISO_INSTANT prints UTC with a Z suffix and omits a zero fraction.
 */
private fun java.time.Instant.toRfc3339Utc(): String = DateTimeFormatter.ISO_INSTANT.format(this)

/**
 * Parses YYYY-MM-DD strings into a [TravelDateRange], or null when either is missing/blank/malformed.
 * The result is not checked with `isComplete`/`isValid`; a range whose `end` is before `start` is
 * returned as is.
 */
fun travelDateRangeOrNull(start: String?, end: String?): TravelDateRange? {
    if (start.isNullOrBlank() || end.isNullOrBlank()) return null
    // A malformed date yields null here instead of throwing.
    return runCatching { LocalDate.parse(start) }.getOrNull()?.let { startDate ->
        runCatching { LocalDate.parse(end) }.getOrNull()?.let { endDate ->
            TravelDateRange(start = startDate, end = endDate)
        }
    }
}
