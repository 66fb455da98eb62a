package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSubscriptions

/**
 * Builds the [Asking] snapshot from this app state.
 */
internal fun AppState.asking(): Asking =
  Asking(
    isOnboardingCompleted,
    upsxIsRegistered == true,
    privacyConsentConflict,
    hasSubscriptions(),
    privacyRegime,
  )
