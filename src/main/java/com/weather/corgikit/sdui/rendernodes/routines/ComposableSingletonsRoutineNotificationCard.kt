/*
 * Private preview composables render RoutineNotificationCard in several fixed states, each with a
 * no-op toggle handler. The enabled and disabled previews share the same texts and differ only in
 * isEnabled. The boxed preview places a disabled card on a padded, full-width background taken
 * from LocalAppColors. The dark-theme preview reuses the boxed one, and the long-text preview
 * passes much longer strings with the toggle on.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.ForceDarkTheme
import com.weather.resources.LocalAppColors

/**
 * The Boolean parameter is kept, though never read, so the reference fits the (Boolean) -> Unit
 * shape onEnabledChanged takes, and the suppression silences the unused warning.
 */
@Suppress("UNUSED_PARAMETER")
private fun ignoreEnabledToggleChange(checked: Boolean) {}

@Suppress("UNUSED_PARAMETER")
private fun ignoreDisabledToggleChange(checked: Boolean) {}

@Suppress("UNUSED_PARAMETER")
private fun ignoreInBoxToggleChange(checked: Boolean) {}

@Suppress("UNUSED_PARAMETER")
private fun ignoreLongTextToggleChange(checked: Boolean) {}

@Composable
private fun renderEnabledNotificationCardPreview() {
    RoutineNotificationCard(
        title = "We'll let you know when the live forecast is available.",
        description = "As your event gets closer, we'll switch from historical patterns to a live forecast.",
        toggleDescription = "Notify me when live forecast is available",
        isEnabled = true,
        onEnabledChanged = ::ignoreEnabledToggleChange,
    )
}

/**
 * Identical to the enabled preview except isEnabled is false, so the two show the toggle's off and
 * on states side by side.
 */
@Composable
private fun renderDisabledNotificationCardPreview() {
    RoutineNotificationCard(
        title = "We'll let you know when the live forecast is available.",
        description = "As your event gets closer, we'll switch from historical patterns to a live forecast.",
        toggleDescription = "Notify me when live forecast is available",
        isEnabled = false,
        onEnabledChanged = ::ignoreDisabledToggleChange,
    )
}

@Composable
private fun renderNotificationCardInBoxPreview() {
    // Read at composition time, so the backdrop colour follows whatever theme surrounds this call,
    // including the one set by ForceDarkTheme.
    val colors = LocalAppColors.current

    // Fills the width but only wraps the card's height; the 16.dp padding leaves a visible band of
    // the dove colour around the card, pinned to the top start.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.dove)
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        RoutineNotificationCard(
            title = "We'll let you know when the live forecast is available.",
            description = "As your event gets closer, we'll switch from historical patterns to a live forecast.",
            toggleDescription = "Notify me when live forecast is available",
            isEnabled = false,
            onEnabledChanged = ::ignoreInBoxToggleChange,
        )
    }
}

@Composable
private fun renderDarkThemeNotificationCardPreview() {
    // Wraps the boxed preview rather than a bare card, so both the backdrop and the card render
    // under the forced dark theme.
    ForceDarkTheme {
        renderNotificationCardInBoxPreview()
    }
}

@Composable
private fun renderLongTextNotificationCardPreview() {
    // Each long string is joined with + across lines; title, description and toggle label are all
    // longer than in the other previews, with the toggle on.
    RoutineNotificationCard(
        title =
            "We'll let you know when the live forecast is available for your scheduled " +
                "event with extremely detailed weather information",
        description =
            "As your event gets closer, we'll switch from using historical weather " +
                "patterns and data to providing you with a live, real-time forecast " +
                "that includes minute-by-minute precipitation predictions and hourly " +
                "temperature updates for maximum accuracy",
        toggleDescription = "Notify me immediately when live forecast becomes available for my event",
        isEnabled = true,
        onEnabledChanged = ::ignoreLongTextToggleChange,
    )
}
