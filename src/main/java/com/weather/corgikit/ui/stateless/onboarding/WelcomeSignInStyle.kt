package com.weather.corgikit.ui.stateless.onboarding

/**
 * Variants of the sign-in actions offered on the welcome screen.
 */
enum class WelcomeSignInStyle {
    /**
     * Adding a constant breaks exhaustive `when` expressions over this enum until they handle it.
     */
    Standard,
    GooglePrimary,
}
