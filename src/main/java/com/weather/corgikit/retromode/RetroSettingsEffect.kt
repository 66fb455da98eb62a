package com.weather.corgikit.retromode

/**
 * One-shot UI effects emitted by [RetroSettingsViewModelInterface].
 */
sealed interface RetroSettingsEffect {
    /** Open the welcome modal. */
    data object ShowWelcomeModal : RetroSettingsEffect

    /** Open the registration gate. */
    data object ShowRegistrationGate : RetroSettingsEffect

    /** Return the user to Retro Mode in Settings. */
    data object ReturnToRetroSettings : RetroSettingsEffect
}
