package com.weather.Weather.startup

/**
 * Passes a turn flag through unchanged.
 */
internal class TouNoticePromptShowTurn() {
    /** Returns [caughtUpToOnboardingEnd] unchanged. */
    operator fun invoke(caughtUpToOnboardingEnd: Boolean): Boolean = caughtUpToOnboardingEnd
}
