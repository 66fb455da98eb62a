/*
 * Renders RoutinesTimePickerModal twice inside a white, top-start Column. Both previews share the
 * same title and confirm texts. They differ only in initialHour, initialMinute and isAmTime, so
 * each pair of callbacks is a separate empty function.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.appColors

/**
 * Matches the (hour, minute) shape that onTimeChange takes and ignores both values.
 */
private fun noOpFirstPreviewTimeChange(hour: Int, minute: Int) {}

/**
 * Stands in for onConfirm and has no body, so the Save action does nothing in the preview.
 */
private fun noOpFirstPreviewAction() {}

@Preview
@Composable
private fun StartTimePickerPreview() {
    // The white background gives the modal a fixed backdrop. Top and Start alignment pins the
    // modal to the preview's top-left corner.
    Column(
        modifier = Modifier.background(appColors.pureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts the picker at hour 8, minute 5, with isAmTime false.
        RoutinesTimePickerModal(
            texts = RoutinesTimePickerTexts(
                title = "Add Start Time",
                confirmAction = "Save"
            ),
            initialHour = 8,
            initialMinute = 5,
            isAmTime = false,
            onTimeChange = ::noOpFirstPreviewTimeChange,
            onConfirm = ::noOpFirstPreviewAction
        )
    }
}

private fun noOpSecondPreviewTimeChange(hour: Int, minute: Int) {}

private fun noOpSecondPreviewAction() {}

@Preview
@Composable
private fun StartTimePickerLargePreview() {
    Column(
        modifier = Modifier.background(appColors.pureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the same texts as StartTimePickerPreview. Only initialHour 14, initialMinute 30 and
        // isAmTime true differ, so the two previews compare how these inputs render.
        RoutinesTimePickerModal(
            texts = RoutinesTimePickerTexts(
                title = "Add Start Time",
                confirmAction = "Save"
            ),
            initialHour = 14,
            initialMinute = 30,
            isAmTime = true,
            onTimeChange = ::noOpSecondPreviewTimeChange,
            onConfirm = ::noOpSecondPreviewAction
        )
    }
}
