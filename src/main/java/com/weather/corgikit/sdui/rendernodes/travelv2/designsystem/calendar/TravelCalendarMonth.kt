/*
 * Renders one month of the travel date picker as a title above a grid of week rows.
 * travelCalendarWeeks turns the month and the locale's first weekday into null-padded rows.
 * TravelCalendarMonth then draws each row through TravelCalendarWeekRow, which pads the row to
 * seven weighted slots. Each date's look comes from resolveDayCellDisplayState, checked against
 * the shared range and today. Taps go straight back through onDateSelected, and none of these
 * composables hold state; previews pin today to a fixed value so the output is repeatable.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.DayCellState
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.resolveDayCellState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

private const val MONTH_TITLE_PATTERN = "LLLL yyyy"
private val SECTION_VERTICAL_PADDING = 8.dp
private val MONTH_TITLE_TRACKING = (-0.96).sp

/** Seven columns per week-row in the month grid. */
private const val DAYS_PER_WEEK = 7

/** Fixed "today" used by the previews. */
internal val previewToday: LocalDate = LocalDate.of(2025, 4, 4)

/**
 * Returns the label for the month header.
 *
 * Pattern: `LLLL` (full standalone month name) + year, formatted for [locale].
 */
fun formatCalendarMonthLabel(
    month: YearMonth,
    locale: Locale = Locale.getDefault(),
): String {
    val pattern = MONTH_TITLE_PATTERN
    // A new formatter is built on each call, and formatting a YearMonth works because the pattern
    // reads only month and year fields.
    return DateTimeFormatter.ofPattern(pattern, locale).format(month)
}

/**
 * Resolves a single cell's visual state.
 *
 * Single-day mode collapses `RangeStart` → [DayCellState.SingleDay] so only one
 * primary fill paints during exploration.
 */
fun resolveDayCellDisplayState(
    date: LocalDate,
    range: TravelDateRange,
    today: LocalDate,
): DayCellState {
    val state = resolveDayCellState(date, range, today)
    // A range with a start but no end is still being picked, so its start cell is shown as a lone
    // day. Once both ends are set, every state passes through unchanged.
    return if (state == DayCellState.RangeStart && range.end == null) {
        DayCellState.SingleDay
    } else {
        state
    }
}

/**
 * The month grid laid out in 7-day rows, aligned to the locale's first day of the week.
 * [TRAVEL_CALENDAR_CELL_GAP] applies between days within a row; rows are separated
 * by vertical padding.
 *
 * Leading slots before day 1 are `null`. `month.lengthOfMonth()`
 * drives the trailing end.
 */
@Composable
fun TravelCalendarMonth(
    month: YearMonth,
    range: TravelDateRange,
    today: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    locale: Locale = Locale.getDefault(),
) {
    // The grid's column order follows the locale, for example Sunday-first for Locale.US and
    // Monday-first for Locale.GERMANY, so the same month can need a different number of rows.
    val weeks = travelCalendarWeeks(month, WeekFields.of(locale).firstDayOfWeek)

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .testTagId("travelCalendarMonth"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Month Header
        LocalizedText(
            text = formatCalendarMonthLabel(month, locale),
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = SECTION_VERTICAL_PADDING)
                .testTagId("travelCalendarMonthTitle"),
            color = appColors.panther,
            style = AppTheme.typography.titleLarge,
            letterSpacing = MONTH_TITLE_TRACKING
        )

        // Weeks
        weeks.forEach { week ->
            TravelCalendarWeekRow(week, range, today, onDateSelected)
        }
    }
}

/**
 * A single week-row. Short rows are padded with empty, equally weighted slots
 * so every row stays 7 columns wide.
 */
@Composable
private fun TravelCalendarWeekRow(
    week: List<LocalDate?>,
    range: TravelDateRange,
    today: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = SECTION_VERTICAL_PADDING)
                .clipToBounds(),
        horizontalArrangement = Arrangement.spacedBy(TRAVEL_CALENDAR_CELL_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // travelCalendarWeeks only leaves the last row short, and chunked never yields more than
        // seven entries, so the padding count is never negative. A four-day final row gets three
        // trailing nulls.
        val slots = week + List(DAYS_PER_WEEK - week.size) { null }
        slots.forEach { date ->
            if (date == null) {
                // Blank slots take the same weight as day cells, so columns line up across rows.
                Spacer(Modifier.weight(1f))
            } else {
                // Whether a cell is today is passed apart from its range state, so a date can be
                // both in the selected range and marked as today.
                TravelCalendarDayCell(
                    date,
                    resolveDayCellDisplayState(date, range, today),
                    onDateSelected,
                    Modifier.weight(1f),
                    date == today,
                )
            }
        }
    }
}

/**
 * Builds the month as a list of 7-long week-rows.
 *
 * The grid starts at the row containing [month]'s first day-of-month and ends at
 * the row containing the last day-of-month. Leading slots before day 1 are
 * represented as `null`; the last row may be shorter than 7.
 *
 * `month.lengthOfMonth()` drives the trailing end, so the row count follows the
 * month without any hard-coded branch.
 */
fun travelCalendarWeeks(
    month: YearMonth,
    firstDayOfWeek: DayOfWeek,
): List<List<LocalDate?>> {
    val firstOfMonth = month.atDay(1)
    val firstDayValue = firstDayOfWeek.value
    // DayOfWeek.value runs from Monday as 1 to Sunday as 7, and adding seven before the modulo
    // keeps the result in 0..6. For a month starting on a Tuesday (2) with a Sunday-first week
    // (7), (2 - 7 + 7) % 7 = 2 blanks; with a Monday-first week, (2 - 1 + 7) % 7 = 1.
    val leadingNulls = (firstOfMonth.dayOfWeek.value - firstDayValue + DAYS_PER_WEEK) % DAYS_PER_WEEK
    // Row count is ceil((blanks + days) / 7). Two blanks plus 30 days give 32 slots, split into
    // rows of 7, 7, 7, 7 and 4. Five blanks plus 31 days give 36 slots and six rows.
    return (List(leadingNulls) { null } + (1..month.lengthOfMonth()).map { month.atDay(it) })
        .chunked(DAYS_PER_WEEK)
}

@ScreenClasses
@Composable
private fun TravelCalendarMonthPreview() {
    PreviewDependencyProvider {
        // The range begins a few days after today, so start, in-range, end and today cells all
        // show in one grid.
        TravelCalendarMonth(
            month = YearMonth.from(previewToday),
            range = TravelDateRange(start = previewToday.plusDays(3), end = previewToday.plusDays(8)),
            today = previewToday,
            onDateSelected = {},
        )
    }
}

@ScreenClasses
@Composable
fun TravelCalendarMonthNoSelectionPreview() {
    PreviewDependencyProvider {
        // A range with no start and no end shows every date without any selection state.
        TravelCalendarMonth(
            month = YearMonth.from(previewToday),
            range = TravelDateRange(start = null, end = null),
            today = previewToday,
            onDateSelected = {},
        )
    }
}

@ScreenClasses
@Composable
private fun TravelCalendarMonthSixWeekPreview() {
    PreviewDependencyProvider {
        // Picked to show a month whose leading blanks plus days need a sixth row. The exact row
        // count still depends on the default locale's first day of the week.
        TravelCalendarMonth(
            month = YearMonth.of(2025, 8),
            range = TravelDateRange(start = null, end = null),
            today = previewToday,
            onDateSelected = {},
        )
    }
}
