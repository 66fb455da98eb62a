/*
 * Shows a routine start-time picker as a modal, with a close action on the left, a title in the
 * middle and a save action on the right. The picker's state is created from the initial hour,
 * minute and 12/24-hour flag. Save reads whatever hour and minute the state holds when tapped and
 * passes them to onSave. Close only calls onDismiss, so the caller owns both closing the modal and
 * storing the result. Two previews show the same modal in 12-hour and 24-hour mode.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * onSave gets TimePickerState.hour, which stays in 0–23 even when is24Hour is false, so 8 PM
 * arrives as 20.
 */
@Composable
public fun RoutinesTimePickerModal(
    texts: RoutinesTimePickerTexts,
    initialHour: Int,
    initialMinute: Int,
    is24Hour: Boolean,
    onSave: (hour: Int, minute: Int) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberTimePickerState keeps this state across recompositions, so later changes to
    // initialHour, initialMinute or is24Hour don't reset a picker that is already shown.
    val timePickerState = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = initialMinute,
        is24Hour = is24Hour,
    )

    // Bottom padding is 34dp plus the navigation bar inset, so a 48dp bar gives 82dp. Save reads
    // the state only at click time, so it sends the last time the user picked.
    ModalScaffold(
        shelfConfig =
            ModalShelfConfig(
                leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
                center = ShelfAction.TextAction(text = texts.title, textStyle = AppTheme.typography.bodyMBold),
                trailing =
                    ShelfAction.TextAction(
                        text = texts.saveButton,
                        textStyle = AppTheme.typography.bodyMBold,
                        onClick = { onSave(timePickerState.hour, timePickerState.minute) },
                    ),
            ),
        // Bottom padding keeps the content above the navigation bar
        contentPadding =
            PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 34.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            ),
    ) {
        // The caller's modifier is applied to this inner Box, not to the modal scaffold, so sizing
        // or padding passed in only affects the picker area.
        Box(
            modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // All picker slots take app palette colors, so the dial, selectors and container
            // follow the app theme rather than Material defaults.
            TimePicker(
                state = timePickerState,
                colors =
                    TimePickerDefaults.colors(
                        clockDialColor = getAppColors().dove,
                        clockDialSelectedContentColor = getAppColors().pureWhite,
                        clockDialUnselectedContentColor = getAppColors().panther,
                        selectorColor = getAppColors().panther,
                        containerColor = getAppColors().pureWhite,
                        periodSelectorBorderColor = getAppColors().panther,
                        periodSelectorSelectedContainerColor = getAppColors().panther,
                        periodSelectorUnselectedContainerColor = getAppColors().pureWhite,
                        periodSelectorSelectedContentColor = getAppColors().pureWhite,
                        periodSelectorUnselectedContentColor = getAppColors().panther,
                        timeSelectorSelectedContainerColor = getAppColors().dove,
                        timeSelectorUnselectedContainerColor = getAppColors().dove,
                        timeSelectorSelectedContentColor = getAppColors().panther,
                        timeSelectorUnselectedContentColor = getAppColors().panther,
                    ),
            )
        }
    }
}

/**
 * 12-hour preview: 8 and 0 show as 8:00 with the AM/PM selector present.
 */
@ScreenClasses
@Composable
private fun RoutinesTimePickerModalPreview() {
    PreviewDependencyProvider {
        RoutinesTimePickerModal(
            texts = RoutinesTimePickerTexts(title = "Start time", saveButton = "Save"),
            initialHour = 8,
            initialMinute = 0,
            is24Hour = false,
            onSave = { _, _ -> },
            onDismiss = {},
        )
    }
}

/**
 * 24-hour preview: same 8 and 0 start with no AM/PM selector.
 */
@ScreenClasses
@Composable
private fun RoutinesTimePickerModal24HourPreview() {
    PreviewDependencyProvider {
        RoutinesTimePickerModal(
            texts = RoutinesTimePickerTexts(title = "Start time", saveButton = "Save"),
            initialHour = 8,
            initialMinute = 0,
            is24Hour = true,
            onSave = { _, _ -> },
            onDismiss = {},
        )
    }
}
