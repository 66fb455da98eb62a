package com.weather.corgikit.retromode

/**
 * UI State for the Retro Mode Settings UI.
 *
 * [musicEnabled] defaults to **true**.
 */
data class RetroSettingsUiState(
    val retroEnabled: Boolean = false,
    val musicEnabled: Boolean = true,
)
