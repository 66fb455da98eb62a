package com.weather.corgikit.retromode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel contract for the Retro Mode Settings UI.
 */
interface RetroSettingsViewModelInterface {
    /** The current UI state. */
    val uiState: StateFlow<RetroSettingsUiState>

    /** One-shot UI effects. */
    val effects: Flow<RetroSettingsEffect>

    /** Handle the retro mode toggle state. */
    fun onRetroToggle(enabled: Boolean)

    /** Handle the music enabled toggle state. */
    fun onMusicToggle(enabled: Boolean)

    /** Handle dismissal of the registration gate. */
    fun onRegistrationGateDismissed()
}
