/*
 * Renders a vertically scrolling list of calendar months for picking a travel date range, with a
 * thin horizontal rule between months. The caller supplies the months, the current range and
 * today's date. Each month item draws itself through TravelCalendarMonth and reports taps through
 * onDateSelected, so selection state stays with the caller. When scrollToMonth names one of the
 * months, a launched effect moves the shared list state to that month's item, using the same
 * rule-then-month item layout the list builds. Previews show a selected range, no selection, and a
 * range that crosses a month boundary.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.generateCalendarMonths
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun TravelDateRangeCalendar(
    months: ImmutableList<YearMonth>,
    range: TravelDateRange,
    today: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    locale: Locale = Locale.getDefault(),
    scrollToMonth: YearMonth? = null,
    showLeadingRule: Boolean = true,
) {
    val listState = rememberLazyListState()

    LaunchedEffect(scrollToMonth, months) {
        // This effect runs again whenever scrollToMonth or months changes, and a null target
        // leaves the scroll position as it is.
        val targetMonth = scrollToMonth ?: return@LaunchedEffect
        // A target month that is not in the list is ignored, so no unrelated item gets scrolled
        // to.
        val index = months.indexOf(targetMonth).takeIf { it >= 0 } ?: return@LaunchedEffect
        // Each month is preceded by a rule item, except the first when no leading rule is shown.
        val leadingOffset = if (showLeadingRule) MONTH_ITEM_OFFSET else 0
        // For example, with the leading rule shown and the target third in the list (index 2), the
        // item index is 1 + 2 * 2 = 5, counting rule, month, rule, month, rule and then the target
        // month. Without the leading rule the index is 4.
        listState.scrollToItem(index = leadingOffset + (index * ITEMS_PER_MONTH))
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("travelDateRangeCalendar")
            .sessionReplayMask(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(SECTION_SPACING)
    ) {
        // Item keys come from the YearMonth text, such as month-2025-04, so months must not
        // repeat, because LazyColumn requires unique keys.
        months.forEachIndexed { index, month ->
            if (index > 0 || showLeadingRule) {
                item(key = "rule-$month") {
                    CalendarRule()
                }
            }
            item(key = "month-$month") {
                TravelCalendarMonth(
                    month = month,
                    range = range,
                    today = today,
                    onDateSelected = onDateSelected,
                    locale = locale,
                )
            }
        }
    }
}

@Composable
private fun CalendarRule() {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .testTagId("travelCalendarRule"),
        thickness = RULE_THICKNESS,
        color = appColors.koala20,
    )
}

@ScreenClasses
@Composable
private fun TravelDateRangeCalendarPreview() {
    PreviewDependencyProvider {
        TravelDateRangeCalendar(
            months = previewMonths,
            range = TravelDateRange(
                start = LocalDate.of(2025, 4, 14),
                end = LocalDate.of(2025, 4, 16),
            ),
            today = previewToday,
            onDateSelected = {},
        )
    }
}

@ScreenClasses
@Composable
private fun TravelDateRangeCalendarNoSelectionPreview() {
    PreviewDependencyProvider {
        TravelDateRangeCalendar(
            months = previewMonths,
            range = TravelDateRange(start = null, end = null),
            today = previewToday,
            onDateSelected = {},
        )
    }
}

@ScreenClasses
@Composable
private fun TravelDateRangeCalendarCrossMonthRangePreview() {
    PreviewDependencyProvider {
        TravelDateRangeCalendar(
            months = previewMonths,
            range = TravelDateRange(
                start = LocalDate.of(2025, 4, 29),
                end = LocalDate.of(2025, 5, 3),
            ),
            today = previewToday,
            onDateSelected = {},
        )
    }
}

private val previewMonths = generateCalendarMonths(
    YearMonth.of(2025, 4),
    3,
).toImmutableList()

/**
 * These offsets must match the items emitted in the LazyColumn: one rule and one month per month,
 * with MONTH_ITEM_OFFSET counting the leading rule ahead of the first month.
 */
private const val ITEMS_PER_MONTH = 2
private const val MONTH_ITEM_OFFSET = 1
/**
 * The spacing applies between every pair of items, including each rule and its month.
 */
private val SECTION_SPACING = 16.dp
private val RULE_THICKNESS = 1.dp
