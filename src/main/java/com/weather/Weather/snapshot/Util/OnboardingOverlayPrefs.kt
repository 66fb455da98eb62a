/*
 * Exposes whether the onboarding overlay was shown as a property read from and written to
 * TwcPrefs, defaulting to false when unset.
 */
package com.weather.Weather.snapshot.Util

import com.weather.util.prefs.TwcPrefs

object OnboardingOverlayPrefs {
    var isOnboardingOverlayShown: Boolean
        @JvmName("getIsOnboardingOverlayShown")
        get() = TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.ONBOARDING_OVERLAY_SHOWN, false)
        @JvmName("setIsOnboardingOverlayShown")
        set(isShown) = TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_OVERLAY_SHOWN, isShown)
}
