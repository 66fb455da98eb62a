package com.weather.corgikit.ui.stateless.onboarding

/**
 * Which of the welcome screen's sign-in buttons gets the emphasized style.
 */
enum class WelcomeSignInButtonEmphasis {
    /**
     * Each value names the one sign-in button that gets the emphasized style.
     */
    Primary,
    Secondary,
}
