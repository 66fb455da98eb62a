/*
 * Screenshot-tested previews render RoutinesEventNameModal with identical texts in a filled state
 * and an empty state. Whether Save is enabled is passed in separately from name, so each preview
 * sets the two together by hand.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.android.tools.screenshot.PreviewTest

@PreviewTest
@Preview
@Composable
fun sampleModalContent() {
    RoutinesEventNameModal(
        texts = RoutinesEventNameTexts(
            title = "Name your event",
            actionText = "Save",
            subtitle = "Event name",
            hint = "ex: 5k training run",
            remainingText = "Character limit"
        ),
        name = "Morning 5k run",
        onNameChange = {},
        onSave = {},
        onDismiss = {},
        saveEnabled = true
    )
}

@PreviewTest
@Preview
@Composable
fun emptyModalContent() {
    RoutinesEventNameModal(
        texts = RoutinesEventNameTexts(
            title = "Name your event",
            actionText = "Save",
            subtitle = "Event name",
            hint = "ex: 5k training run",
            remainingText = "Character limit"
        ),
        name = "",
        onNameChange = {},
        onSave = {},
        onDismiss = {},
        saveEnabled = false
    )
}
