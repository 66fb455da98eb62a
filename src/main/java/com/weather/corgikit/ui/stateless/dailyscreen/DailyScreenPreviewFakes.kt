/*
 * Supplies preview-only building blocks for the daily forecast screen: two full-width boxes that
 * paint a marquee or page background behind caller content, a lazy feed of numbered placeholder
 * cards, a day/night subtab pair, and a generator of fake forecast rows. None of these share
 * state. The feed reads the bottom safe-area inset from LocalSafeAreas when it composes. The fake
 * rows are deterministic and derived only from each row's index.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.SubtabShelfTab
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun DailyMarqueeBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier.fillMaxWidth().background(appColors.whale4), contentAlignment = Alignment.TopStart) {
        content()
    }
}

@Composable
fun DailySheetBox(
    modifier:
    Modifier =
    Modifier,
    content:
    @Composable ()
    ->
    Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(appColors.pageBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

@Composable
fun PreviewDailyModuleFeed(count: Int = 8) {
    // The bottom inset is added to the 24dp base, so the last card clears the safe area; an inset
    // of 34dp gives 58dp of bottom padding.
    val bottom = LocalSafeAreas.current.bottom
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = bottom + 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Cards are numbered from 1, and a count of zero or less gives an empty range and no
        // cards.
        items((1..count).toList()) { number ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(appColors.koala10, AppTheme.shapes.large),
                contentAlignment = Alignment.Center,
            ) {
                LocalizedText(
                    text = "Daily module $number",
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                )
            }
        }
    }
}

/**
 * Only the Day tab's enabled flag can be set here, while Night keeps the default of
 * SubtabShelfTab.
 */
fun previewDayParts(dayEnabled: Boolean = true): List<SubtabShelfTab> = listOf(
    SubtabShelfTab(label = "Day", testTag = "SubTab_day", isEnabled = dayEnabled),
    SubtabShelfTab(label = "Night", testTag = "SubTab_night"),
)

// Builds fake forecast days starting on the 8th of the month; every fourth day has no precipitation value.
fun previewForecastDays(dayCount: Int = 15, todayHasDaytime: Boolean = true): List<DailyForecastDay> {
    return (0 until dayCount).map { i ->
        val day = i + 8
        // With the offset of 8, index 0 becomes "08" and index 14 becomes "22".
        val dayOfMonth = day.toString().padStart(2, '0')
        DailyForecastDay(
            dateShort = "2026-10-$dayOfMonth",
            dayOfWeek = PreviewWeekdays[i % PreviewWeekdays.size],
            dayOfMonth = dayOfMonth,
            temperatureHigh = if (i == 0 && !todayHasDaytime) "--" else "${68 + i % 7}°",
            temperatureLow = "${48 + i % 5}°",
            iconDay = R.drawable.preview_placeholder,
            condition = "Partly Cloudy",
            precipitation = if (i % 4 == 3) "--" else "${(i % 6) * 10}%",
            precipIcon = R.drawable.ic_rain_drop,
            hasDaytime = i != 0 || todayHasDaytime,
        )
    }
}

/**
 * Indexed by row modulo 7, so row 0 is always labelled Thu.
 */
private val PreviewWeekdays = listOf("Thu", "Fri", "Sat", "Sun", "Mon", "Tue", "Wed")
