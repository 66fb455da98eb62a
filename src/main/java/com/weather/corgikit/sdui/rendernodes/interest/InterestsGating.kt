package com.weather.corgikit.sdui.rendernodes.interest

/**
 * Pure gating rules for the interests tabs module.
 *
 * Logged-in UX is driven by the explicit [isLoggedIn] argument.
 */
object InterestsGating {
    /** Pills toggle on click only for a logged-in user. */
    fun pillTogglesOnClick(isLoggedIn: Boolean): Boolean = isLoggedIn

    /** Standalone auth CTAs show only when NOT on You Hub and NOT logged in. */
    fun showStandaloneAuthCtas(
        isYouHubPage: Boolean,
        isLoggedIn: Boolean,
    ): Boolean = !isYouHubPage && !isLoggedIn

    /** Auth CTAs show inside You Hub only when logged out AND on the You Hub page. */
    fun showYouHubAuthCtas(
        isYouHubPage: Boolean,
        isLoggedIn: Boolean,
    ): Boolean = isYouHubPage && !isLoggedIn
}
