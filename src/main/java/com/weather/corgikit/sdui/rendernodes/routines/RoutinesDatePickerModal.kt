/*
 * Shows a routines date picker modal, with a close, title and save shelf above a month calendar.
 * The selected date and the displayed month are remembered state seeded from the optional initial
 * millis, and the calendar updates both through its callbacks. Save turns the selected date into
 * UTC-midnight epoch millis for onSave, while close only calls onDismiss.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.pureWhite
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

@Composable
fun RoutinesDatePickerModal(
    texts: RoutinesDatePickerTexts,
    initialSelectedDateMillis: Long? = null,
    onSave: (Long) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the fallback date stays fixed across recompositions, even if the day changes
    // while the modal is open.
    val today = remember { LocalDate.now() }
    // Millis are read as a UTC calendar date, so 0 gives 1970-01-01 in any device zone; null falls
    // back to today in the system default zone.
    val initialDate = initialSelectedDateMillis?.let {
        Instant.ofEpochMilli(it).atZone(ZoneId.of("UTC")).toLocalDate()
    } ?: today

    // Both states use initialDate only on first composition, so a later initialSelectedDateMillis
    // moves neither the selection nor the month.
    val selectedDate = remember { mutableStateOf(initialDate) }
    val displayedMonth = remember { mutableStateOf(YearMonth.from(initialDate)) }

    // Keyed on onSave so a new handler rebuilds the lambda; selectedDate is read at click time, so
    // the current pick is saved.
    val saveDateCallback = remember(onSave) {
        {
            // UTC start of day matches how the input is parsed, so a saved value passed back in
            // reopens on the same date.
            val millis =
                selectedDate.value.atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli()
            onSave(millis)
        }
    }

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
            center = ShelfAction.TextAction(
                text = texts.title,
                textStyle = AppTheme.typography.bodyMBold
            ),
            trailing = ShelfAction.TextAction(
                text = texts.saveButton,
                textStyle = AppTheme.typography.bodyMBold,
                onClick = saveDateCallback
            )
        ),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 34.dp + LocalModalDecorations.current.safeBottomPadding
        )
    ) {
        // The caller's modifier goes to the calendar, not the scaffold, with 16dp top padding
        // added.
        RoutinesCalendar(
            displayedMonth = displayedMonth.value,
            selectedDate = selectedDate.value,
            onMonthChange = { displayedMonth.value = it },
            onDateSelected = { date -> selectedDate.value = date },
            modifier = modifier.padding(top = 16.dp)
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesDatePickerModalPreview() {
    PreviewDependencyProvider {
        Column(
            modifier = Modifier
                .background(pureWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RoutinesDatePickerModal(
                texts = RoutinesDatePickerTexts(
                    title = "Date",
                    saveButton = "Save"
                ),
                initialSelectedDateMillis = null,
                onSave = {},
                onDismiss = {}
            )
        }
    }
}

/**
 * The system-zone date a week ahead, taken at UTC midnight, parses back to that same date.
 */
@ScreenClasses
@Composable
private fun RoutinesDatePickerModalWithFutureDatePreview() {
    // Test with a date 7 days in the future
    val futureDate = LocalDate.now().plusDays(7)
        .atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli()

    PreviewDependencyProvider {
        Column(
            modifier = Modifier
                .background(pureWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RoutinesDatePickerModal(
                texts = RoutinesDatePickerTexts(
                    title = "Date",
                    saveButton = "Save"
                ),
                initialSelectedDateMillis = futureDate,
                onSave = {},
                onDismiss = {}
            )
        }
    }
}
