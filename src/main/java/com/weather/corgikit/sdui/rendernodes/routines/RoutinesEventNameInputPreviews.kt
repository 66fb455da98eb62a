/*
 * Screenshot-tested previews render RoutinesEventNameInput in four states: an empty name, a
 * 50-character name, an empty name with error styling, and a typical name. Each preview picks its
 * background and text colors from the app theme, wraps the input in a padded Column, and passes a
 * no-op onNameChange, so the name stays fixed and each screenshot is stable.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.android.tools.screenshot.PreviewTest
import com.weather.resources.appColors

@PreviewTest
@Preview
@Composable
fun emptyInputContent() {
    // Background and text colors follow the dark/light system UI setting
    val backgroundColor = if (appColors.useDarkSystemUI) appColors.koala90 else appColors.koala10
    val textColor = if (appColors.useDarkSystemUI) appColors.koala70 else appColors.koala50
    // Background comes before padding in the modifier chain, so the 16dp inset is also filled with
    // the background color.
    Column(modifier = Modifier.background(backgroundColor).padding(16.dp)) {
        // Only name, subtitle, onNameChange and textColor are set here; other parameters keep
        // their defaults, which gives the baseline against which the other previews differ.
        RoutinesEventNameInput(
            name = "",
            subtitle = "Running",
            onNameChange = {},
            textColor = textColor,
        )
    }
}

@PreviewTest
@Preview
@Composable
fun longNameContent() {
    val backgroundColor = if (appColors.useDarkSystemUI) appColors.koala90 else appColors.koala10
    val textColor = if (appColors.useDarkSystemUI) appColors.koala70 else appColors.koala50
    Column(modifier = Modifier.background(backgroundColor).padding(16.dp)) {
        // Passing textColor keeps the input's text readable against whichever background was
        // chosen above.
        RoutinesEventNameInput(
            name = "A".repeat(50),
            subtitle = "Custom Event",
            onNameChange = {},
            textColor = textColor,
        )
    }
}

@PreviewTest
@Preview
@Composable
fun errorStateContent() {
    val backgroundColor = if (appColors.useDarkSystemUI) appColors.koala90 else appColors.koala10
    val textColor = if (appColors.useDarkSystemUI) appColors.koala70 else appColors.koala50
    Column(modifier = Modifier.background(backgroundColor).padding(16.dp)) {
        // The same empty name and subtitle as emptyInputContent plus isError = true, so the two
        // screenshots differ only in the error flag.
        RoutinesEventNameInput(
            name = "",
            subtitle = "Running",
            onNameChange = {},
            textColor = textColor,
            isError = true,
        )
    }
}

@PreviewTest
@Preview
@Composable
fun sampleNameContent() {
    val backgroundColor = if (appColors.useDarkSystemUI) appColors.koala90 else appColors.koala10
    val textColor = if (appColors.useDarkSystemUI) appColors.koala70 else appColors.koala50
    Column(modifier = Modifier.background(backgroundColor).padding(16.dp)) {
        RoutinesEventNameInput(
            name = "Morning 5k training run",
            subtitle = "Running",
            onNameChange = {},
            textColor = textColor,
        )
    }
}
