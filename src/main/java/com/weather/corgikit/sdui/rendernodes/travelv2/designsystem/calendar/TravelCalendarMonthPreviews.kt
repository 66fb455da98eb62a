/*
 * Compose previews of a whole calendar month for April and June 2025, each wrapped in
 * TravelAppTheme. All three pass previewToday as today, Locale.US as the locale and an onDateClick
 * that does nothing. They differ only in the month and in the TravelDateRange they pass, which
 * covers no range, a start-only range and a complete range.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

@Suppress("FunctionNaming")
@DevicePreviews
@Composable
private fun TravelCalendarMonth_April_Preview() {
    TravelAppTheme {
        TravelCalendarMonth(
            month = YearMonth.of(2025, 4),
            range = TravelDateRange(start = null, end = null),
            today = previewToday,
            onDateClick = {},
            locale = Locale.US,
        )
    }
}

/**
 * The range has a start of June 30, the last day of June, and a null end. This shows a half-chosen
 * range whose only marked day is the month's final cell.
 */
@Suppress("FunctionNaming")
@DevicePreviews
@Composable
private fun TravelCalendarMonth_June_Preview() {
    TravelAppTheme {
        TravelCalendarMonth(
            month = YearMonth.of(2025, 6),
            range = TravelDateRange(start = LocalDate.of(2025, 6, 30), end = null),
            today = previewToday,
            onDateClick = {},
            locale = Locale.US,
        )
    }
}

/**
 * A complete range from April 4 to April 7. It matches the dates used in the day-cell range
 * preview, so the month view can be compared with that row.
 */
@Suppress("FunctionNaming")
@DevicePreviews
@Composable
private fun TravelCalendarMonth_AprilRange_Preview() {
    TravelAppTheme {
        TravelCalendarMonth(
            month = YearMonth.of(2025, 4),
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
