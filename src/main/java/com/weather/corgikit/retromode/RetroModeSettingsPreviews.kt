/*
 * Renders the retro-mode settings screen in three fixed states for Compose preview tooling. Each
 * preview passes a hard-coded RetroSettingsUiState, two localization keys and empty change
 * callbacks, so toggling in a preview never changes what is shown.
 */
package com.weather.corgikit.retromode

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// Default: retro off, music on
@Preview
@Composable
public fun renderDefaultSettingsPreview() {
    return RetroModeSettingsScreen(
        uiState = RetroSettingsUiState(
            retroMode = false,
            music = true
        ),
        descriptionKey = "Profile:retroMode",
        headerOnKey = "Profile:music",
        onRetroChanged = {

        },
        onMusicChanged = {

        }
    )

}

// Look & feel: retro on, music off
@Preview
@Composable
public fun renderLookAndFeelPreview() {
    // Only this preview uses the look-and-feel description key. The header key stays the same in
    // all three previews.
    return RetroModeSettingsScreen(
        uiState = RetroSettingsUiState(
            retroMode = true,
            music = false
        ),
        descriptionKey = "Settings:lookAndFeelDescription",
        headerOnKey = "Profile:music",
        onRetroChanged = {

        },
        onMusicChanged = {

        }
    )
}

// Retro mode: retro and music on
@Preview
@Composable
public fun renderRetroModePreview() {
    // This is the one combination for which RetroModeRepository.effectiveMusic would be true,
    // since music counts only while retro is enabled.
    return RetroModeSettingsScreen(
        uiState = RetroSettingsUiState(
            retroMode = true,
            music = true
        ),
        descriptionKey = "Profile:retroMode",
        headerOnKey = "Profile:music",
        onRetroChanged = {

        },
        onMusicChanged = {

        }
    )

}
