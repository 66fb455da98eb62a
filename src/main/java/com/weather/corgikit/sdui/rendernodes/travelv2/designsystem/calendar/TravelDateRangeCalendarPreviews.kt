/*
 * Compose previews of the multi-month range calendar, each inside TravelAppTheme with
 * previewToday, Locale.US and an onDateClick that does nothing. The first two pass the same
 * previewMonths list, one with the range April 4 to 7 and one with both ends null. This lets the
 * selected and empty states be compared on identical months. The third builds its months from
 * generateCalendarMonths instead, to show that helper's output feeding the calendar directly.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.generateCalendarMonths
import kotlinx.collections.immutable.toImmutableList
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

@Suppress("FunctionNaming")
@DevicePreviews
@Composable
private fun TravelDateRangeCalendar_RangeSelected_Preview() {
    TravelAppTheme {
        TravelDateRangeCalendar(
            months = previewMonths,
            range =
                TravelDateRange(
                    start = LocalDate.of(2025, 4, 4),
                    end = LocalDate.of(2025, 4, 7),
                ),
            today = previewToday,
            onDateClick = {},
            locale = Locale.US,
        )
    }
}

@Suppress("FunctionNaming")
@DevicePreviews
@Composable
private fun TravelDateRangeCalendar_NothingSelected_Preview() {
    TravelAppTheme {
        TravelDateRangeCalendar(
            months = previewMonths,
            range = TravelDateRange(start = null, end = null),
            today = previewToday,
            onDateClick = {},
            locale = Locale.US,
        )
    }
}

/**
 * Months come from generateCalendarMonths with YearMonth.of(2025, 4) and 2, and the result is
 * converted with toImmutableList before it is passed as months. The range runs from April 28 to
 * May 3, so it crosses the boundary between April and May.
 */
@Suppress("FunctionNaming")
@DevicePreviews
@Composable
private fun TravelDateRangeCalendar_GeneratedMonths_Preview() {
    TravelAppTheme {
        TravelDateRangeCalendar(
            months = generateCalendarMonths(YearMonth.of(2025, 4), 2).toImmutableList(),
            range =
                TravelDateRange(
                    start = LocalDate.of(2025, 4, 28),
                    end = LocalDate.of(2025, 5, 3),
                ),
            today = previewToday,
            onDateClick = {},
            locale = Locale.US,
        )
    }
}
