/*
 * Compose previews of the travel calendar day cell, each drawing a fixed list of dates and
 * DayCellState values inside TravelAppTheme. Each preview lays its cells out in a Row that is
 * aligned to the start and top. Every cell gets the width PREVIEW_CELL_WIDTH and an onDateClick
 * that does nothing. An empty Box of width TRAVEL_CALENDAR_CELL_GAP spaces the cells apart.
 * Between them, the previews cover past, selectable, range start, in-range, range end and
 * single-day cells, plus the isSelecting variant. The functions are private and share no state, so
 * nothing outside this file calls them.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.DayCellState
import java.time.LocalDate

/**
 * The underscore-separated preview names break the function naming lint rules, so both rule ids
 * are suppressed here and on every preview below.
 */
@Suppress("FunctionName", "FunctionNaming")
@DevicePreviews
@Composable
private fun TravelCalendarDayCell_PastAndSelectable_Preview() {
    TravelAppTheme {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each pair holds a date and the state to show for it. April 1 and 2 are Past, and
            // April 8 and 9 are Selectable. The dates are not consecutive, so this row compares
            // the two states rather than showing a continuous stretch.
            listOf(
                LocalDate.of(2025, 4, 1) to DayCellState.Past,
                LocalDate.of(2025, 4, 2) to DayCellState.Past,
                LocalDate.of(2025, 4, 8) to DayCellState.Selectable,
                LocalDate.of(2025, 4, 9) to DayCellState.Selectable,
            ).forEach { (date, state) ->
                TravelCalendarDayCell(
                    date = date,
                    state = state,
                    onDateClick = {},
                    modifier = Modifier.width(PREVIEW_CELL_WIDTH),
                )
                // The gap Box follows every cell, including the last one. Each row therefore ends
                // with a trailing gap.
                Box(Modifier.width(TRAVEL_CALENDAR_CELL_GAP))
            }
        }
    }
}

@Suppress("FunctionName", "FunctionNaming")
@DevicePreviews
@Composable
private fun TravelCalendarDayCell_RangeDays_Preview() {
    TravelAppTheme {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // April 4 through 7 are four consecutive days. They map to RangeStart, then two
            // InRange cells, then RangeEnd, so the start, middle and end styling render next to
            // each other as one span.
            listOf(
                LocalDate.of(2025, 4, 4) to DayCellState.RangeStart,
                LocalDate.of(2025, 4, 5) to DayCellState.InRange,
                LocalDate.of(2025, 4, 6) to DayCellState.InRange,
                LocalDate.of(2025, 4, 7) to DayCellState.RangeEnd,
            ).forEach { (date, state) ->
                TravelCalendarDayCell(
                    date = date,
                    state = state,
                    onDateClick = {},
                    modifier = Modifier.width(PREVIEW_CELL_WIDTH),
                )
                Box(Modifier.width(TRAVEL_CALENDAR_CELL_GAP))
            }
        }
    }
}

@Suppress("FunctionName", "FunctionNaming")
@DevicePreviews
@Composable
private fun TravelCalendarDayCell_SelectableRange_Preview() {
    TravelAppTheme {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // All three cells use the same date, April 4. Only the state changes, and every cell
            // passes isSelecting = true. The other previews leave isSelecting at its default, so
            // this row is the one that shows the selecting mode.
            listOf(
                DayCellState.Selectable,
                DayCellState.InRange,
                DayCellState.RangeStart,
            ).forEach { state ->
                TravelCalendarDayCell(
                    date = LocalDate.of(2025, 4, 4),
                    state = state,
                    onDateClick = {},
                    modifier = Modifier.width(PREVIEW_CELL_WIDTH),
                    isSelecting = true,
                )
                Box(Modifier.width(TRAVEL_CALENDAR_CELL_GAP))
            }
        }
    }
}

@Suppress("FunctionName", "FunctionNaming")
@DevicePreviews
@Composable
private fun TravelCalendarDayCell_SingleDay_Preview() {
    TravelAppTheme {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A single SingleDay cell with no gap Box after it, because nothing follows it in the
            // Row.
            TravelCalendarDayCell(
                date = LocalDate.of(2025, 4, 30),
                state = DayCellState.SingleDay,
                onDateClick = {},
                modifier = Modifier.width(PREVIEW_CELL_WIDTH),
            )
        }
    }
}
