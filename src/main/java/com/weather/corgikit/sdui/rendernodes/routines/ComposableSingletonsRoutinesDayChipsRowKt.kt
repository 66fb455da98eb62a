/*
 * Holds four preview lambdas that each draw RoutinesDayChipsRow inside a white, 16dp-padded
 * column, with the same leading true argument and the same seven labelled chips. The variants
 * differ only in the set of selected days: three, one, all seven and none. Every variant passes an
 * empty click handler, so tapping a chip changes nothing and each preview stays at its starting
 * selection.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.resources.pureWhite

import java.time.DayOfWeek

import kotlinx.collections.immutable.persistentListOf

/**
 * Sample content for [RoutinesDayChipsRow] with different sets of selected days.
 */
internal object ComposableSingletonsRoutinesDayChipsRowKt {

    /**
     * Shows a selection spread across the week, with unselected days between the selected ones.
     */
    internal val previewWeekdaysChips: @Composable () -> Unit = @Composable {
        // All four variants use the same column setup: a white background under the padding, with
        // content placed at the top-start corner.
        Column(
            modifier = Modifier
                .background(pureWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Monday, Wednesday and Friday are the second, fourth and sixth chips in the list
            // below.
            val weekdaysSelected = setOf(
                DayOfWeek.MONDAY,
                DayOfWeek.WEDNESDAY,
                DayOfWeek.FRIDAY
            )
            // The chip list starts with Sunday, while java.time's DayOfWeek order starts with
            // Monday. The list is written out again in each variant rather than shared, so a
            // change to the labels or order must be made in all four.
            RoutinesDayChipsRow(
                true,
                selectedWeekdays = weekdaysSelected,
                dayChips = persistentListOf(
                    DayChipItem(DayOfWeek.SUNDAY, "Su"),
                    DayChipItem(DayOfWeek.MONDAY, "Mo"),
                    DayChipItem(DayOfWeek.TUESDAY, "Tu"),
                    DayChipItem(DayOfWeek.WEDNESDAY, "We"),
                    DayChipItem(DayOfWeek.THURSDAY, "Th"),
                    DayChipItem(DayOfWeek.FRIDAY, "Fr"),
                    DayChipItem(DayOfWeek.SATURDAY, "Sa")
                ),
                onDayClick = { }
            )
        }
    }

    /**
     * Shows a single selected day at the first chip position.
     */
    internal val previewSundayChips: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier
                .background(pureWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses a one-element set, the smallest non-empty selection.
            val sundaySelected = setOf(DayOfWeek.SUNDAY)
            RoutinesDayChipsRow(
                true,
                selectedWeekdays = sundaySelected,
                dayChips = persistentListOf(
                    DayChipItem(DayOfWeek.SUNDAY, "Su"),
                    DayChipItem(DayOfWeek.MONDAY, "Mo"),
                    DayChipItem(DayOfWeek.TUESDAY, "Tu"),
                    DayChipItem(DayOfWeek.WEDNESDAY, "We"),
                    DayChipItem(DayOfWeek.THURSDAY, "Th"),
                    DayChipItem(DayOfWeek.FRIDAY, "Fr"),
                    DayChipItem(DayOfWeek.SATURDAY, "Sa")
                ),
                onDayClick = { }
            )
        }
    }

    /**
     * Shows every day of the week selected.
     */
    internal val previewAllDaysChips: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier
                .background(pureWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // DayOfWeek.entries holds all seven days, so every chip in the list is in this set.
            val allSelected = DayOfWeek.entries.toSet()
            RoutinesDayChipsRow(
                true,
                selectedWeekdays = allSelected,
                dayChips = persistentListOf(
                    DayChipItem(DayOfWeek.SUNDAY, "Su"),
                    DayChipItem(DayOfWeek.MONDAY, "Mo"),
                    DayChipItem(DayOfWeek.TUESDAY, "Tu"),
                    DayChipItem(DayOfWeek.WEDNESDAY, "We"),
                    DayChipItem(DayOfWeek.THURSDAY, "Th"),
                    DayChipItem(DayOfWeek.FRIDAY, "Fr"),
                    DayChipItem(DayOfWeek.SATURDAY, "Sa")
                ),
                onDayClick = { }
            )
        }
    }

    /**
     * Shows the case where no day is selected.
     */
    internal val previewNoSelectionChips: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier
                .background(pureWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses an empty set, so no chip in the list is in it.
            val emptySelected = emptySet<DayOfWeek>()
            RoutinesDayChipsRow(
                true,
                selectedWeekdays = emptySelected,
                dayChips = persistentListOf(
                    DayChipItem(DayOfWeek.SUNDAY, "Su"),
                    DayChipItem(DayOfWeek.MONDAY, "Mo"),
                    DayChipItem(DayOfWeek.TUESDAY, "Tu"),
                    DayChipItem(DayOfWeek.WEDNESDAY, "We"),
                    DayChipItem(DayOfWeek.THURSDAY, "Th"),
                    DayChipItem(DayOfWeek.FRIDAY, "Fr"),
                    DayChipItem(DayOfWeek.SATURDAY, "Sa")
                ),
                onDayClick = { }
            )
        }
    }
}
