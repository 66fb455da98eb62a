package com.weather.Weather.startup

import com.weather.corgikit.context.AppState

/**
 * What ConsentConflictPrompt needs from the app state to decide which privacy consent conflicts
 * to ask: whether onboarding is done and the user is registered, the conflicts themselves, whether
 * the user has subscriptions and the privacy regime.
 */
internal data class Asking(
    val isOnboardingCompleted: Boolean,
    val isRegistered: Boolean,
    val conflicts: List<AppState.PrivacyConsentConflict>,
    val hasSubscriptions: Boolean,
    val regime: String?,
)
