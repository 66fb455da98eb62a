/*
 * Compose previews that render DailyForecastStrip inside DailySheetBox using sample days from
 * previewForecastDays. Each preview changes one input: the selected index, whether night data is
 * included, the collapse fraction or the number of days. Clicks are ignored.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.toImmutableList

/**
 * Baseline case with the first day selected and collapseFraction left at its default.
 */
@Preview
@Composable
internal fun PreviewStripFlexibleDays() {
    DailySheetBox {
        DailyForecastStrip(
            days = previewForecastDays().toImmutableList(),
            selectedIndex = 0,
            onDayClick = {}
        )
    }
}

/**
 * Index 3 moves the selection away from the first day.
 */
@Preview
@Composable
private fun PreviewStripSelectedDay() {
    DailySheetBox {
        DailyForecastStrip(
            days = previewForecastDays().toImmutableList(),
            selectedIndex = 3,
            onDayClick = {}
        )
    }
}

@Preview
@Composable
private fun PreviewStripWithoutNight() {
    DailySheetBox {
        DailyForecastStrip(
            days = previewForecastDays(withNight = false).toImmutableList(),
            selectedIndex = 0,
            onDayClick = {}
        )
    }
}

/**
 * collapseFraction is passed as a lambda, and 0.45f shows a state between 0 and the 1f of the next
 * preview.
 */
@Preview
@Composable
private fun PreviewStripPartiallyCollapsed() {
    DailySheetBox {
        DailyForecastStrip(
            days = previewForecastDays().toImmutableList(),
            selectedIndex = 0,
            onDayClick = {},
            collapseFraction = { 0.45f }
        )
    }
}

@Preview
@Composable
private fun PreviewStripCollapsed() {
    DailySheetBox {
        DailyForecastStrip(
            days = previewForecastDays().toImmutableList(),
            selectedIndex = 0,
            onDayClick = {},
            collapseFraction = { 1f }
        )
    }
}

/**
 * With daysCount = 0 the list is empty but selectedIndex stays 0, so the strip gets an index that
 * points at no day.
 */
@Preview
@Composable
private fun PreviewStripNoDays() {
    DailySheetBox {
        DailyForecastStrip(
            days = previewForecastDays(daysCount = 0).toImmutableList(),
            selectedIndex = 0,
            onDayClick = {}
        )
    }
}
